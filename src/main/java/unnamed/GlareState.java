package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A texture: its image is decoded from an asset, or from a file when the path is absolute, and
 * uploaded to GL on the GL thread the first time it is bound. Subclasses hear of each load.
 */
public abstract class GlareState {
    /**
     * Loads asked to run off the GL thread queue here, one after another.
     */
    public static final ExecutorService loader = Executors.newSingleThreadExecutor();
    public static final Logger logger = new Logger("GlareState");

    public volatile Bitmap data;
    public volatile boolean loaded;
    public volatile boolean uploaded;
    public volatile boolean loading;
    public boolean visible = true;
    public int textureId;

    public abstract void onLoaded(boolean loaded);

    /**
     * Decodes the image at no less than width x height (halving it while it stays that big), on
     * the loader thread when async, else here. Entries that share this state ask too: while a load
     * is under way, they are served by it.
     */
    public void load(Context context, String path, int width, int height, boolean async) {
        if (loading) {
            return;
        }
        loading = true;
        if (async) {
            loader.execute(() -> decode(context, path, width, height));
        } else {
            decode(context, path, width, height);
        }
    }

    public void decode(Context context, String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            try (InputStream in = open(context, path)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
            try (InputStream in = open(context, path)) {
                data = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            data = null;
        }
        loading = false;
        if (data == null) {
            logger.log("cannot read the image " + path, true);
            update(Boolean.FALSE, false);
            return;
        }
        uploaded = false;
        update(Boolean.TRUE, true);
    }

    public static InputStream open(Context context, String path) throws IOException {
        return path.startsWith("/") ? new FileInputStream(path) : context.getAssets().open(path);
    }

    /**
     * Sets loaded, and tells onLoaded only when notify is true.
     */
    public void update(Boolean loaded, boolean notify) {
        this.loaded = loaded;
        if (notify) {
            onLoaded(loaded);
        }
    }

    /**
     * On the GL thread: uploads the image if it is not there yet and binds it to the sampler at
     * location through the texture unit.
     */
    public void bind(int location, int unit) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        Bitmap image = data;
        if (!uploaded && image != null) {
            if (textureId == 0) {
                int[] ids = new int[1];
                GLES20.glGenTextures(1, ids, 0);
                textureId = ids[0];
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);
            uploaded = true;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(location, unit);
    }

    /**
     * After the GL context was lost: the texture is gone, and the next bind uploads the image again.
     */
    public void invalidate() {
        textureId = 0;
        uploaded = false;
    }

    /**
     * Deletes the GL texture (on the GL thread) when deleteTexture, and forgets the image when
     * freeData, which makes it not loaded.
     */
    public void release(boolean freeData, boolean deleteTexture) {
        if (deleteTexture && textureId != 0) {
            GLES20.glDeleteTextures(1, new int[] {textureId}, 0);
            invalidate();
        }
        if (freeData) {
            data = null;
            uploaded = false;
            update(Boolean.FALSE, false);
        }
    }
}
