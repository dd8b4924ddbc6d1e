/*
 * An orthographic camera whose projection matrix is rebuilt from screen dimensions that every
 * instance shares. setScreenSize must run before either update method, because both read the
 * static ratios it derives. Each update writes into the instance's single Matrix4 and returns that
 * same object.
 */
package unnamed;

public class ProjectionCamera extends Transform {
    public static float aspectRatio;
    public static float inverseAspectRatio;
    public static float screenWidth;
    public static float screenHeight;
    public float near = 1.0F;
    public float far = 100.0F;
    public Matrix4 projection = null;

    public ProjectionCamera() {
        this.projection = new Matrix4();
    }

    public static float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Example: a width of 1080 and a height of 1920 give an aspectRatio of 0.5625 and an
     * inverseAspectRatio of about 1.778. A zero side gives infinite or NaN ratios.
     */
    public static void setScreenSize(float width, float height) {
        screenWidth = width;
        screenHeight = height;
        aspectRatio = screenWidth / screenHeight;
        inverseAspectRatio = screenHeight / screenWidth;
    }

    /**
     * Makes the longer screen side span -1 to 1. For 1080 by 1920, x spans ±0.5625 and y spans ±1.
     * A square screen takes the else branch, which gives ±1 on both axes.
     */
    public Matrix4 updateWideProjection() {
        Matrix4 matrix;
        if (screenWidth < screenHeight) {
            matrix = this.projection;
            float aspect = aspectRatio;
            matrix.setOrtho(-aspect, aspect, -1.0F, 1.0F, this.near, this.far);
        } else {
            matrix = this.projection;
            float inverse = inverseAspectRatio;
            matrix.setOrtho(-1.0F, 1.0F, -inverse, inverse, this.near, this.far);
        }

        return this.projection;
    }

    /**
     * Does the opposite of updateWideProjection: the shorter screen side spans -1 to 1. In
     * landscape, x spans ±aspectRatio and y spans ±1. In portrait or on a square screen, x spans
     * ±1 and y spans ±inverseAspectRatio.
     */
    public Matrix4 updateTallProjection() {
        Matrix4 matrix;
        if (screenWidth > screenHeight) {
            matrix = this.projection;
            float aspect = aspectRatio;
            matrix.setOrtho(-aspect, aspect, -1.0F, 1.0F, this.near, this.far);
        } else {
            matrix = this.projection;
            float inverse = inverseAspectRatio;
            matrix.setOrtho(-1.0F, 1.0F, -inverse, inverse, this.near, this.far);
        }

        return this.projection;
    }

    public final Matrix4 getProjection() {
        return this.projection;
    }
}
