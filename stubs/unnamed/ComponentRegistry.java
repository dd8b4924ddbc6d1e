/*
 * Stand-in for the SDK's component registry (missing from the first commit). It checks that its
 * components can be ordered (DependencyResolver) and provides each interface from the component
 * that provides it, made anew by the component's factory with the registry as its container.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ComponentRegistry implements ComponentContainer {
    public final Map<Class<?>, Provider> providers = new HashMap<>();

    public ComponentRegistry(List<ComponentDependency<?>> components) {
        DependencyResolver.resolveOrder(components);
        for (ComponentDependency<?> component : components)
            for (Class<?> type : component.getProvidedInterfaces())
                providers.put(type, ComponentProvider.create(this, component));
    }

    /** The value provided for type, or null when no component provides it. */
    @Override
    public <T> T get(Class<T> type) {
        Provider provider = providers.get(type);
        return provider == null ? null : type.cast(provider.get());
    }

    public static Object provide(ComponentRegistry registry, ComponentDependency<?> component) {
        return component.factory.create(registry);
    }

    /** The values of a set of providers. */
    public static Object collect(Set<?> providers) {
        Set<Object> values = new HashSet<>();
        for (Object provider : providers)
            values.add(((Provider) provider).get());
        return values;
    }
}
