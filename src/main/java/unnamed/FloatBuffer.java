/*
 * Contract for indexed float storage with a size and a default value.
 */
package unnamed;

public interface FloatBuffer {
    int size();
    void set(int offset, float v);
    float get(int offset);

	public float getDefaultValue();
}
