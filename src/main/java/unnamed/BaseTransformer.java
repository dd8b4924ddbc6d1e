package unnamed;

/**
 * The common type of the transforms that map a TransformState.
 */
public abstract class BaseTransformer {
}
