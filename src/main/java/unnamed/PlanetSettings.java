package unnamed;

/**
 * The size setting and the range it must stay in. Nothing draws a planet in this build, so this
 * is state only.
 */
public class PlanetSettings {
    public static final float defaultSize = 1.0F;
    public static float minValue = 0.5F;
    public static float maxValue = 2.0F;
    public static float size = defaultSize;

    public static void setRange(float min, float max) {
        minValue = min;
        maxValue = max;
    }

    public static void setSize(float value) {
        size = value;
    }

    /**
     * Brings the size back inside the range after either changed.
     */
    public static void applyChanges() {
        size = MathUtil.clamp(size, minValue, maxValue);
    }
}
