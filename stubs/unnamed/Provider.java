/*
 * Stand-in for the SDK's provider of a component's value (missing from the first commit).
 */
package unnamed;

public interface Provider {
    Object get();
}
