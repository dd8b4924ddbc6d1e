/*
 * Stand-in for the SDK's dependency that service components share (missing from the first
 * commit); no member of it is called.
 */
package unnamed;

public final class SharedDependency {
}
