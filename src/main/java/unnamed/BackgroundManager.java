package unnamed;

import android.opengl.GLES20;

/**
 * The image picked in the settings, drawn over the whole screen behind the glares at
 * backgroundAlpha. When backgroundDirty the next frame reads the file again.
 */
public class BackgroundManager extends BaseDrawable {
    public static String imagePath;
    public static float backgroundAlpha = 1.0F;
    public static volatile boolean backgroundDirty = true;

    public final GlareState image = new GlareState() {
        @Override
        public void onLoaded(boolean loaded) {
        }
    };
    public ShaderProgram program = null;
    public int textureLocation = -1;

    public BackgroundManager() {
        // A square of side 2 around the centre fills the clip space
        setFactor(2.0F);
    }

    public static void setImagePath(String path) {
        imagePath = path;
    }

    public void initLocations() {
        program = GameContext.shaders.find("background");
        if (program != null) {
            positionAttribute = program.getAttributeLocation("vec3", "a_Position");
            textureAttribute = program.getAttributeLocation("vec2", "a_Texture");
            textureLocation = program.getUniformLocation("sampler2D", "u_Texture");
            alphaLocation = program.getUniformLocation("float", "u_Alpha");
        }
    }

    /**
     * After a context loss: the image is read and uploaded again.
     */
    public void invalidate() {
        image.invalidate();
        backgroundDirty = true;
    }

    @Override
    public void draw(DrawParams params) {
        if (backgroundDirty) {
            backgroundDirty = false;
            if (imagePath == null) {
                image.release(true, true);
            } else {
                image.load(TextureManager.context, imagePath, (int) GameContext.screenWidth, (int) GameContext.screenHeight, false);
            }
        }
        if (program != null && image.data != null) {
            program.use();
            bindVertices();
            image.bind(textureLocation, ShaderProgram.textureUnit);
            program.uniform(alphaLocation).setFloat(backgroundAlpha);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, vertexCount);
        }
    }
}
