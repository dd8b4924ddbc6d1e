package unnamed;

/**
 * A 2D point or vector. With inPlace an operation changes this vector, else it gives a new one.
 */
public class Vec2 {
    public float x;
    public float y;

    public Vec2() {
    }

    public Vec2(float x, float y) {
        set(x, y);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Vec2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vec2 add(Vec2 other, boolean inPlace) {
        return (inPlace ? this : new Vec2()).set(x + other.x, y + other.y);
    }

    public Vec2 divide(float divisor) {
        return set(x / divisor, y / divisor);
    }
}
