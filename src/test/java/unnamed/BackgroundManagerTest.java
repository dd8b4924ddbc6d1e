/*
 * Tests that BackgroundManager.draw reloads its image when backgroundDirty is set. With a path
 * from setImagePath it decodes that file, and with a null path it drops the image. The picked file
 * is a temporary copy of the 16-pixel-wide loading.png asset, and tearDown clears the static path
 * so other tests start without it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class BackgroundManagerTest {

    @After
    public void tearDown() {
        BackgroundManager.setImagePath(null);
    }

    @Test
    public void aDirtyBackgroundReadsThePickedFileAgainAndForgetsItWhenUnset() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The static context is set so the manager can decode images.
        TextureManager.context = context;
        File file = File.createTempFile("picked", ".png");
        try (InputStream in = context.getAssets().open("textures/loading.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        BackgroundManager background = new BackgroundManager();
        BackgroundManager.setImagePath(file.getAbsolutePath());
        // The flag asks the next draw to read the path again. The assertion below shows draw
        // clears it afterwards.
        BackgroundManager.backgroundDirty = true;
        background.draw(new DrawParams());
        assertEquals(16, background.image.data.getWidth());
        assertFalse(BackgroundManager.backgroundDirty);

        // Unsetting the path and flagging again makes draw drop the image, leaving its data null.
        BackgroundManager.setImagePath(null);
        BackgroundManager.backgroundDirty = true;
        background.draw(new DrawParams());
        assertNull(background.image.data);
    }
}
