/*
 * Wraps a Matrix3f and applies it to the first three values of a TransformState, reading the
 * backing array in rows of three. For example, the array [2,0,0, 0,3,0, 0,0,4] maps (1,1,1) to
 * (2,3,4). transform allocates a new result, while transformInto reuses the caller's out object.
 */
package unnamed;

import androidx.renderscript.Matrix3f;

public class Matrix3Transform extends BaseTransformer {
    public Matrix3f matrix = new Matrix3f();
    public TransformState transform(TransformState state) {
        TransformState result = new TransformState();
        result.setX(matrix.getArray()[0] * state.values[0] + matrix.getArray()[1] * state.values[1] + matrix.getArray()[2] * state.values[2]);
        result.setY(matrix.getArray()[3] * state.values[0] + matrix.getArray()[4] * state.values[1] + matrix.getArray()[5] * state.values[2]);
        result.setZ(matrix.getArray()[6] * state.values[0] + matrix.getArray()[7] * state.values[1] + matrix.getArray()[8] * state.values[2]);
        return result;
    }

    public TransformState transformInto(TransformState in, TransformState out) {
        out.setX(matrix.getArray()[0] * in.values[0] + matrix.getArray()[1] * in.values[1] + matrix.getArray()[2] * in.values[2]);
        out.setY(matrix.getArray()[3] * in.values[0] + matrix.getArray()[4] * in.values[1] + matrix.getArray()[5] * in.values[2]);
        out.setZ(matrix.getArray()[6] * in.values[0] + matrix.getArray()[7] * in.values[1] + matrix.getArray()[8] * in.values[2]);
        return out;
    }

    public Matrix3Transform copyFrom(Matrix3Transform other) {
        matrix.load(other.matrix);
        return this;
    }

    public Matrix3Transform rotate(float angle, TransformState transformIn, TransformState transformOut) {
        // The axis arguments are read from the current matrix before loadRotate overwrites it, so
        // the previous contents decide the axis.
        matrix.loadRotate(angle, matrix.get(0, 1), matrix.get(1, 1), matrix.get(2, 1));
        // The input is transformed by the new rotation, not by the matrix held before this call.
        transformInto(transformIn, transformOut);
        return this;
    }

    public void setElement(int x, int y, float element) {
        matrix.set(x, y, element);
    }

    /**
     * Copies the 3×3 values into the top-left of a new Matrix4; its other entries stay as the
     * Matrix4 constructor set them.
     */
    public Matrix4 toMatrix4() {
        Matrix4 result = new Matrix4();
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                result.matrix.set(i, j, matrix.get(i, j));
            }
        }
        return result;
    }

    public Matrix3Transform transpose() {
        matrix.transpose();
        return this;
    }
}
