/*
 * Holds three floats, set one at a time. copy copies the array element by element into a new
 * instance, so a change to either one never reaches the other.
 */
package unnamed;

/**
 * A vector of three values that a transform maps.
 */
public class TransformState {
    public final float[] values = new float[3];

    public void setX(float x) {
        values[0] = x;
    }

    public void setY(float y) {
        values[1] = y;
    }

    public void setZ(float z) {
        values[2] = z;
    }

    public TransformState copy() {
        TransformState copy = new TransformState();
        System.arraycopy(values, 0, copy.values, 0, values.length);
        return copy;
    }
}
