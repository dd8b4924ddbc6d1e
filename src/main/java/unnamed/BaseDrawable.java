package unnamed;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A textured square, drawn as a triangle fan of four vertices, with its place, turn and alpha.
 * Subclasses find their program's locations and draw.
 */
public abstract class BaseDrawable {
    public static final int stride = 5 * 4;

    public float positionX;
    public float positionY;
    public float rotation;
    public float alpha = 1.0F;
    public float size = 1.0F;
    public float originX = 0.5F;
    public float originY = 0.5F;
    public int vertexCount = 4;
    /**
     * x, y, z and then u, v for each vertex.
     */
    public java.nio.FloatBuffer vertices;

    public int positionAttribute = -1;
    public int textureAttribute = -1;
    public int alphaLocation = -1;
    public int positionLocation = -1;
    public int rotationLocation = -1;

    public abstract void draw(DrawParams params);

    public void drawSecondPass(DrawParams params) {
    }

    /**
     * The square's vertices live in a client-side array, so there is no GL object to free.
     */
    public void release() {
    }

    public void enableAttributes() {
        GLES20.glEnableVertexAttribArray(positionAttribute);
        GLES20.glEnableVertexAttribArray(textureAttribute);
    }

    /**
     * Points the position and texture attributes at this square; call it before draw.
     */
    public void bindVertices() {
        vertices.position(0);
        GLES20.glVertexAttribPointer(positionAttribute, 3, GLES20.GL_FLOAT, false, stride, vertices);
        vertices.position(3);
        GLES20.glVertexAttribPointer(textureAttribute, 2, GLES20.GL_FLOAT, false, stride, vertices);
        enableAttributes();
    }

    /**
     * Builds the square with a side of factor, around its centre.
     */
    public void setFactor(float factor) {
        setSize(factor);
        build();
    }

    public void setSize(float size) {
        this.size = size;
    }

    /**
     * The point of the square, in fractions of its side, that sits at (0, 0).
     */
    public void setOrigin(float x, float y) {
        originX = x;
        originY = y;
    }

    public void build() {
        float left = -originX * size;
        float bottom = -originY * size;
        float right = left + size;
        float top = bottom + size;
        // A bitmap's first row is the texture's v 0, so the top edge takes v 0.
        float[] data = {
                left, bottom, 0, 0, 1,
                right, bottom, 0, 1, 1,
                right, top, 0, 1, 0,
                left, top, 0, 0, 0};
        vertices = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertices.put(data).position(0);
    }

    public float getAlpha() {
        return alpha;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
