package unnamed;

public class MathUtil {

    public static float length(Vec2 vector) {
        return (float) Math.hypot(vector.x, vector.y);
    }

    /**
     * a - b; with inPlace the result is written into a.
     */
    public static Vec2 subtract(Vec2 a, Vec2 b, boolean inPlace) {
        return (inPlace ? a : new Vec2()).set(a.x - b.x, a.y - b.y);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
