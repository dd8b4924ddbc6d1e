/*
 * Compiles every shader through GameContext.shaders and checks that each location the drawables
 * look up in initLocations resolves. It also shows that lookups match on the declared type as well
 * as the name, so a wrong type or kind yields -1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShaderProgramTest {

    @Test
    public void everyLocationTheDrawablesLookUpIsDeclaredWithItsType() {
        GameContext.shaders.compileAll(RuntimeEnvironment.getApplication());
        // find returns null for a name no shader was compiled under.
        assertNull(GameContext.shaders.find("planet"));
        ShaderProgram glare = GameContext.shaders.find("glare");
        // u_Alpha asked as a vec3 uniform, and u_Position asked as an attribute, both give -1, so
        // the declared type and kind must match.
        assertEquals(-1, glare.getUniformLocation("vec3", "u_Alpha"));
        assertEquals(-1, glare.getAttributeLocation("vec3", "u_Position"));

        GlareRenderer glares = new GlareRenderer();
        glares.initLocations();
        LoadingScreenRenderer loading = new LoadingScreenRenderer();
        loading.initLocations();
        BackgroundManager background = new BackgroundManager();
        background.initLocations();
        // -1 is the not-found value, so any entry equal to it is a lookup that matched no
        // declaration.
        int[] locations = {glares.positionAttribute, glares.textureAttribute, glares.projectionViewLocation,
                glares.textureLocation, glares.alphaLocation, glares.positionLocation, glares.rotationLocation,
                glares.scaleLocation, glares.hasTransparencyLocation, glares.colorTintLocation,
                loading.positionAttribute, loading.textureAttribute, loading.viewProjectionLocation,
                loading.textureLocation, background.positionAttribute, background.textureAttribute,
                background.textureLocation, background.alphaLocation};
        for (int location : locations) {
            assertNotEquals(-1, location);
        }
    }
}
