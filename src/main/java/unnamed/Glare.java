/*
 * Describes one glare element: its texture path, distance, scale, alpha, tint and a GlareState
 * that loads and binds the texture. Setters return this so they can be chained. Every construction
 * gives the glare a fresh four-float tint array filled with zeros. The state is either made new or
 * taken from another glare, so copied glares share one texture state.
 */
package unnamed;

public class Glare {
    public GlareState state;
    public String texturePath;
    public float distance;
    public float scale;
    public float alpha = 1f;
    public float transparency = 1f;
    public boolean fixedAlpha = false;
    public float[] color = null;
    public boolean visible = true;

    /**
     * A fresh glare gets its own state, whose onLoaded adds one to StatsCounter.loadedCount.
     */
    public Glare() {
        copyFrom(null);
    }

    /**
     * Only the state object is taken from the source glare; the texture path, distance, scale,
     * alpha and flags keep their defaults.
     */
    public Glare(Glare glare) {
        copyFrom(glare);
    }

    public float getAlpha() {
        return alpha;
    }

    /**
     * The tint getters read the array as red 0, green 1, blue 2 and alpha 3.
     */
    public float getTintAlpha() {
        return color[3];
    }

    public float getTintBlue() {
        return color[2];
    }

    public float getTintGreen() {
        return color[1];
    }

    public float getTintRed() {
        return color[0];
    }

    public float getDistance() {
        return distance;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getScale() {
        return scale;
    }

    public GlareState getState() {
        return state;
    }

    public String getTexturePath() {
        return texturePath;
    }

    public float getTransparency() {
        return transparency;
    }

    public final void copyFrom(Glare glare) {
        if (glare == null) {
            state = new GlareState() {
                @Override
                public void onLoaded(boolean value) {
                    StatsCounter.loadedCount++;
                }
            };
        } else {
            state = glare.getState();
        }

        color = new float[4];
    }

    public boolean isFixedAlpha() {
        return fixedAlpha;
    }

    public Glare setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public Glare setFixedAlpha(boolean fixedAlpha) {
        this.fixedAlpha = fixedAlpha;
        return this;
    }

    // Unpacks an ARGB int into red, green, blue and alpha components
    public Glare setColor(int rgba) {
        // Example: 0xFF6A599D gives blue 0x9D/255≈0.616, green 0x59/255≈0.349 and red
        // 0x6A/255≈0.416. The arithmetic shifts sign-extend, but masking the last byte still
        // yields 0xFF, so alpha is 1.0.
        color[2] = (rgba & 0xff) / 255.0f;
        rgba = rgba >> 8;
        color[1] = (rgba & 0xff) / 255.0f;
        rgba = rgba >> 8;
        color[0] = (rgba & 0xff) / 255.0f;
        rgba = rgba >> 8;
        color[3] = (rgba & 0xff) / 255.0f;

        return this;
    }

    public Glare setDistance(float distance) {
        this.distance = distance;
        return this;
    }

    public Glare setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public Glare setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public Glare setTexturePath(String texturePath) {
        this.texturePath = texturePath;
        // Paths ending in png get transparency 1 and all others get 0; for example, hexa.png gives
        // 1 and round.jpg gives 0. A null path throws NullPointerException.
        transparency = texturePath.endsWith("png") ? 1f : 0f;
        return this;
    }
}
