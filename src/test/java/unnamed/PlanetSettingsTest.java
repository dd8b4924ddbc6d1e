/*
 * Tests that PlanetSettings.applyChanges clamps the stored size into the range from setRange.
 * tearDown restores the 0.5 to 2.0 range and defaultSize because these are statics.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class PlanetSettingsTest {

    @After
    public void tearDown() {
        PlanetSettings.setRange(0.5F, 2.0F);
        PlanetSettings.setSize(PlanetSettings.defaultSize);
    }

    @Test
    public void applyChangesKeepsTheSizeInsideTheRange() {
        PlanetSettings.setRange(0.5F, 1.5F);
        PlanetSettings.setSize(1.8F);
        PlanetSettings.applyChanges();
        assertEquals(1.5F, PlanetSettings.size, 0F);

        // Raising the range above the stored 1.5 pulls the size up to the new minimum of 1.6.
        PlanetSettings.setRange(1.6F, 2.0F);
        PlanetSettings.applyChanges();
        assertEquals(1.6F, PlanetSettings.size, 0F);

        // A size inside the range is kept unchanged.
        PlanetSettings.setSize(1.7F);
        PlanetSettings.applyChanges();
        assertEquals(1.7F, PlanetSettings.size, 0F);
    }
}
