/*
 * Draws a triangle fan of vertexCount vertices with the loading_screen shader, sampling the
 * texture that the shared static loadListener binds. A renderer must be constructed, which
 * installs loadListener, and initLocations must run before draw, because program and the attribute
 * and uniform locations stay unset until then.
 */
package unnamed;

import android.opengl.GLES20;

public class LoadingScreenRenderer extends BaseDrawable {
    public LoadingScreenRenderer() {
        setSize(2f);
        setOrigin(0.5f, 0.5f);
        build();
        // loadListener is static, so each new renderer replaces the listener shared by every
        // instance and by resetListener.
        loadListener = new GlareState() {
            @Override
            public void onLoaded(boolean loaded) {/*No-op*/}
        };
    }

    public ShaderProgram program = null;
    public int viewProjectionLocation = -1;
    public int textureLocation = -1;

    public static GlareState loadListener = null;

    @Override
    public void release() {}

    /**
     * Needs a renderer to have been constructed first; until then loadListener is null and this
     * call throws.
     */
    public static void resetListener() {
        loadListener.update(Boolean.FALSE, false);
    }

    @Override
    public void enableAttributes() {
        GLES20.glEnableVertexAttribArray(positionAttribute);
        GLES20.glEnableVertexAttribArray(textureAttribute);
    }

    @Override
    public void draw(DrawParams params) {
        if(loadListener != null) {
            program.use();
            loadListener.bind(textureLocation, ShaderProgram.textureUnit);
            program.uniform(viewProjectionLocation).setMatrix(params.projectionView);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, vertexCount);
        }
    }

    public void initLocations() {
        // Shader and location lookups happen here, not in the constructor; draw calls
        // program.use(), which throws while program is still null.
        program = GameContext.shaders.find("loading_screen");
        positionAttribute = program.getAttributeLocation("vec3", "a_Position");
        textureAttribute = program.getAttributeLocation("vec2", "a_Texture");
        viewProjectionLocation = program.getUniformLocation("mat4", "u_ProjectionView");
        textureLocation = program.getUniformLocation("sampler2D", "u_Texture");
    }
}
