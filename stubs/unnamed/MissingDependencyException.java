/*
 * Stand-in for the SDK's ordering failure (missing from the first commit): names the components
 * that depend on each other in a cycle.
 */
package unnamed;

import java.util.List;

public class MissingDependencyException extends RuntimeException {
    public final List<ComponentDependency<?>> components;

    public MissingDependencyException(List<ComponentDependency<?>> components) {
        super("Dependency cycle detected: " + components);
        this.components = components;
    }
}
