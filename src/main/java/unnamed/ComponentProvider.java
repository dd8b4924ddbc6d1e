/*
 * Provider that ties a registry to one dependency and resolves it lazily. Each get call asks
 * ComponentRegistry.provide again, and this class keeps no result between calls.
 */
package unnamed;

public final class ComponentProvider implements Provider {
    public final ComponentRegistry registry;
    public final ComponentDependency dependency;

    public ComponentProvider(ComponentRegistry registry, ComponentDependency dependency) {
        this.registry = registry;
        this.dependency = dependency;
    }

    public static Provider create(ComponentRegistry registry, ComponentDependency dependency) {
        return new ComponentProvider(registry, dependency);
    }

    @Override
    public Object get() {
        return ComponentRegistry.provide(registry, dependency);
    }
}
