/*
 * Tests GlareState's lifecycle: decoding an asset at a requested minimum size, not loading a
 * missing asset, uploading the image to a GL texture once per context, and the two release modes.
 * The anonymous subclass counts onLoaded calls in told, so the tests can check when a load reports
 * back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlareStateTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private int told;
    /**
     * Every onLoaded call, whatever its argument, bumps told.
     */
    private final GlareState state = new GlareState() {
        @Override
        public void onLoaded(boolean loaded) {
            told++;
        }
    };

    @Test
    public void loadDecodesNoSmallerThanAskedAndTellsOnlyWhenAsked() {
        // Asking for 4x4 decodes a width of 4, but asking for 5x5 gives 8, not 4. The decoded size
        // never falls below the request.
        state.load(context, "textures/glares/hexa.png", 4, 4, false);
        assertEquals(4, state.data.getWidth());
        state.load(context, "textures/glares/hexa.png", 5, 5, false);
        assertEquals(8, state.data.getWidth());
        assertTrue(state.loaded);
        // Both loads reported through onLoaded, so told is 2.
        assertEquals(2, told);

        // This update clears loaded without calling onLoaded again.
        state.update(Boolean.FALSE, false);
        assertFalse(state.loaded);
        assertEquals(2, told);
    }

    @Test
    public void missingImageLeavesItUnloadedAndUntold() {
        // A missing asset leaves data null, loaded false and onLoaded uncalled, and it throws
        // nothing.
        state.load(context, "textures/none.png", 4, 4, false);
        assertNull(state.data);
        assertFalse(state.loaded);
        assertEquals(0, told);
    }

    @Test
    public void bindUploadsOnceAgainAfterAContextLossAndReleaseKeepsTheImageUnlessAsked() {
        state.load(context, "textures/loading.png", 0, 0, false);
        state.bind(0, 0);
        int texture = state.textureId;
        assertNotEquals(0, texture);
        // A second bind reuses the existing texture instead of uploading again.
        state.bind(0, 0);
        assertEquals(texture, state.textureId);

        // invalidate forgets the texture as a lost GL context would, so the next bind uploads a
        // new one with a different id.
        state.invalidate();
        state.bind(0, 0);
        assertNotEquals(texture, state.textureId);

        Bitmap image = state.data;
        // release(false, true) frees only the texture and keeps the bitmap and loaded flag.
        // release(true, false) drops the bitmap and clears loaded.
        state.release(false, true);
        assertEquals(0, state.textureId);
        assertSame(image, state.data);
        assertTrue(state.loaded);
        state.release(true, false);
        assertNull(state.data);
        assertFalse(state.loaded);
    }
}
