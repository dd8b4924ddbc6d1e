/*
 * Stand-in for the SDK's component factory (missing from the first commit): makes a component's
 * value from the container that holds its dependencies.
 */
package unnamed;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
