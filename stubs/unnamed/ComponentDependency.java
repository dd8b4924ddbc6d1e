/*
 * Stand-in for the SDK's component (missing from the first commit): the interfaces it provides, the
 * dependencies it declares, whether it is optional, and the factory of its value (T).
 */
package unnamed;

import java.util.Set;

public final class ComponentDependency<T> {
    public final Set<Class<?>> providedInterfaces;
    public final Set<Dependency> dependencies;
    public final boolean optional;
    public final ComponentFactory factory;

    public ComponentDependency(Set<Class<?>> providedInterfaces, Set<Dependency> dependencies, boolean optional, ComponentFactory factory) {
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.optional = optional;
        this.factory = factory;
    }

    public Set<Class<?>> getProvidedInterfaces() {
        return providedInterfaces;
    }

    public Set<Dependency> getDependencies() {
        return dependencies;
    }

    public boolean isOptional() {
        return optional;
    }

    @Override
    public String toString() {
        return "Component" + providedInterfaces;
    }
}
