package unnamed;

/**
 * Smooths a stream of 3D readings: each one moves the filtered vector a fifth of the way to it.
 */
public class VectorFilter {
    public static final float smoothing = 0.2F;
    public final float[] filtered = new float[3];

    public void add(float[] reading) {
        for (int i = 0; i < filtered.length; i++) {
            filtered[i] += (reading[i] - filtered[i]) * smoothing;
        }
    }

    public float[] getFiltered() {
        return filtered;
    }
}
