package unnamed;

/**
 * What a frame hands to every drawable.
 */
public class DrawParams {
    public Matrix4 projectionView;
}
