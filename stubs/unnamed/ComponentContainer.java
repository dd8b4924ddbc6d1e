/*
 * Stand-in for the SDK's component container (missing from the first commit): the value provided
 * for an interface. ComponentRegistry implements it.
 */
package unnamed;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
