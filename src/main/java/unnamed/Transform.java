/*
 * Pairs a Matrix3Transform with a TransformState. copyFrom shares the other object's state and
 * copies its matrix into this object's own matrix. copy builds a new Transform, transposes the
 * copy's own matrix, and stores the result of applying that matrix to a copy of the state.
 */
package unnamed;

public class Transform {

    public Matrix3Transform matrix;
    public TransformState state;

    public Transform() {
        super();
        matrix = new Matrix3Transform();
        state = new TransformState();

    }

    public Transform copyFrom(Transform other) {
        this.state = other.state;
        this.matrix.copyFrom(other.getMatrix());
        return this;
    }

    public Transform copy() {
        Transform copy = new Transform();
        copy.copyFrom(this);
        Matrix3Transform transposedMatrix = copy.getMatrix();
        transposedMatrix.transpose();
        copy.setState(transposedMatrix.transform(copy.getState().copy()));
        return copy;
    }

    public TransformState getState() {
        return state;
    }

    public Matrix3Transform getMatrix() {
        return matrix;
    }

    public void setState(TransformState state) {
        this.state = state;
    }
}
