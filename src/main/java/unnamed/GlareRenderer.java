/*
 * Draws a fixed chain of seven glare sprites with one shader program. The constructor fills the
 * static glares list, and the static helpers load, invalidate, show or hide, and release the
 * GlareState of the entries. Two entries are copies that share another entry's state, so those
 * helpers reach five distinct state objects. initLocations must find the "glare" program and its
 * locations before draw does anything. draw then binds each glare's texture and uniforms and
 * issues one triangle-fan draw per glare, and the second pass repeats it.
 */
package unnamed;

import android.opengl.GLES20;

import java.util.Vector;

public class GlareRenderer extends BaseDrawable {

    /**
     * Static and shared by every renderer; each constructor call replaces it with a new list, so
     * the static helpers act on the glares of the latest renderer built.
     */
    public static Vector<Glare> glares;

    public ShaderProgram program = null;
    public int projectionViewLocation = -1;
    public int textureLocation = -1;
    public int scaleLocation = -1;
    public int hasTransparencyLocation = -1;
    public int colorTintLocation = -1;

    public static boolean countRegistered;

    public GlareRenderer() {
        setFactor(2.0f);

        glares = new Vector<>(0);
        glares.add(new Glare().setTexturePath("textures/glares/round.jpg").setDistance(1).setScale(0.7f).setAlpha(0.5f));
        glares.add(new Glare().setTexturePath("textures/glares/rainbow.jpg").setDistance(0.75f).setScale(0.7f));
        glares.add(new Glare().setTexturePath("textures/glares/hexa.png").setDistance(0.17f).setScale(0.45f).setAlpha(0.6f).setVisible(false));
        // Copy of entry 2 that shares entry 2's texture state, so it draws the same texture at a
        // different distance, scale and alpha.
        glares.add(new Glare(glares.get(2)).setDistance(-0.47f).setScale(0.8f).setAlpha(0.47f).setVisible(false));
        glares.add(new Glare().setTexturePath("textures/glares/hexa_tiny.png").setDistance(-0.6f).setScale(0.055f).setAlpha(0.9f).setColor(0xFF6A599D).setVisible(false));
        // Shares entry 4's state, so both draw the tiny hexa texture with the same tint.
        glares.add(new Glare(glares.get(4)).setDistance(-0.75f).setScale(0.04f).setAlpha(0.55f).setColor(0xFF6A599D).setVisible(false));
        glares.add(new Glare().setTexturePath("textures/glares/shine.jpg").setDistance(-0.95f).setScale(0.07f).setAlpha(0.5f).setFixedAlpha(false));

        // Registered only once, no matter how many renderers are created
        if (!countRegistered) {
            // Adds 5 for the seven glares. Entries 3 and 5 reuse the states of entries 2 and 4,
            // which leaves five distinct states, and the onLoaded of each adds to loadedCount. So
            // the amount added equals the number of distinct states that count loads.
            StatsCounter.totalCount += glares.size() - 2;
            countRegistered = true;
        }
    }

    /**
     * Calls invalidate once per glare, so a state shared by two glares is invalidated twice.
     */
    public static void refreshAll() {
        for (Glare glare : glares) {
            glare.getState().invalidate();
        }
    }

    public static void loadTextures() {
        int count = glares.size();

        for (int i = 0; i < count; i++) {
            Glare glare = glares.get(i);
            // A state that already has data is skipped, which also avoids reloading a state shared
            // with an earlier glare whose load has already filled data.
            if (glare.getState().data == null) {
                // Loads at the current screen size cut to int; for example, a width of 1080.6
                // becomes 1080.
                glare.getState().load(TextureManager.context, glare.getTexturePath(), (int) GameContext.screenWidth, (int) GameContext.screenHeight, true);
            }
        }
    }

    /**
     * Sets the visible field on each glare's GlareState. This is separate from the Glare.visible
     * flag, which draw uses only to choose the rotation.
     */
    public static void setAllVisible(boolean visible) {
        for (Glare glare : glares) {
            glare.getState().visible = visible;
        }
    }

    public static void disposeAll() {
        for (Glare glare : glares) {
            // Only states marked loaded are released; states that are not loaded are skipped.
            if (glare.getState().loaded) {
                glare.getState().release(false, true);
            }
        }
    }

    /**
     * Turns on the position and texture vertex arrays, whose locations initLocations fills in.
     */
    @Override
    public void enableAttributes() {
        GLES20.glEnableVertexAttribArray(positionAttribute);
        GLES20.glEnableVertexAttribArray(textureAttribute);
    }

    @Override
    public void draw(DrawParams params) {
        // Nothing is drawn until initLocations has found the glare program.
        if (program != null) {
            // Bind MVP matrix to shader
            program.use();
            // The projection-view matrix is set once for all glares; the loop then only changes
            // the uniforms that differ per glare.
            program.uniform(projectionViewLocation).setMatrix(params.projectionView);

            int count = glares.size();
            for (int i = 0; i < count; i++) {
                // Each glare is placed at z = i * -0.1, so index 6 sits at -0.6.
                Glare glare = glares.get(i);
                // The renderer position is scaled by the glare's distance. Distance 1 sits on the
                // position, 0.17 near the origin and -0.47 on the opposite side; for example,
                // position (2, 1) puts the 0.75 glare at (1.5, 0.75).
                float distance = glare.getDistance();

                // Glares without a state are skipped. With fixedAlpha, the glare's own alpha is
                // used as it is; otherwise it is multiplied by the renderer alpha, so renderer 0.8
                // times glare 0.5 gives 0.4.
                if (glare.getState() != null) {
                    glare.getState().bind(textureLocation, ShaderProgram.textureUnit);

                    // Bind position to shader
                    program.uniform(positionLocation).setVec3(positionX * distance, positionY * distance, i * -0.1f);

                    // Bind alpha, angle of rotation, scale and transparency to shader
                    program.uniform(alphaLocation).setFloat(glare.isFixedAlpha() ? glare.getAlpha() : getAlpha() * glare.getAlpha());
                    // Glares whose visible flag is false are still drawn, but with rotation 0;
                    // only visible ones follow the renderer's rotation.
                    program.uniform(rotationLocation).setFloat(glare.isVisible() ? getRotation() : 0);
                    program.uniform(scaleLocation).setFloat(glare.getScale());
                    // This is 1 for png textures and 0 otherwise, as set by setTexturePath. The
                    // tint sent next is all zeros for glares that never called setColor, such as
                    // round.jpg and rainbow.jpg.
                    program.uniform(hasTransparencyLocation).setFloat(glare.getTransparency());

                    // Bind color tint to shader
                    program.uniform(colorTintLocation).setVec4(glare.getTintRed(), glare.getTintGreen(), glare.getTintBlue(), glare.getTintAlpha());

                    // Draw
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, vertexCount);
                }
            }
        }
    }

    /**
     * The second pass draws the same glares again with the given parameters.
     */
    @Override
    public void drawSecondPass(DrawParams params) {
        draw(params);
    }

    /**
     * Must run after the "glare" program is registered in GameContext.shaders and before draw. If
     * the lookup returns null, the locations declared here stay -1 and draw does nothing.
     */
    public void initLocations() {
        program = GameContext.shaders.find("glare");

        if (program != null) {
            // Locate attributes
            positionAttribute = program.getAttributeLocation("vec3", "a_Position");
            textureAttribute = program.getAttributeLocation("vec2", "a_Texture");

            // Locate uniforms
            projectionViewLocation = program.getUniformLocation("mat4", "u_ProjectionView");
            textureLocation = program.getUniformLocation("sampler2D", "u_Texture");
            alphaLocation = program.getUniformLocation("float", "u_Alpha");
            positionLocation = program.getUniformLocation("vec3", "u_Position");
            rotationLocation = program.getUniformLocation("float", "u_RotationAngle");
            scaleLocation = program.getUniformLocation("float", "u_Scale");
            hasTransparencyLocation = program.getUniformLocation("float", "u_HasTransparency");
            colorTintLocation = program.getUniformLocation("vec4", "u_ColorTint");
        }
    }
}
