package unnamed;

import android.renderscript.Matrix4f;

/**
 * A 4x4 matrix as the shaders take it.
 */
public class Matrix4 {
    public final Matrix4f matrix = new Matrix4f();

    public Matrix4 setOrtho(float left, float right, float bottom, float top, float near, float far) {
        matrix.loadOrtho(left, right, bottom, top, near, far);
        return this;
    }
}
