/*
 * Factory with no fields, exposed through INSTANCE, that builds a ServiceComponent from three
 * dependencies it looks up in the container, in the order this call lists them.
 */
package unnamed;

import android.content.Context;

public final class ServiceRegistrar implements ComponentFactory {
    public static final ComponentFactory INSTANCE = new ServiceRegistrar();

    @Override
    public final Object create(ComponentContainer container) {
        return ServiceComponent.newInstance(container.get(AppDependency.class), container.get(Context.class), container.get(SharedDependency.class));
    }
}
