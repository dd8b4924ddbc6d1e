/*
 * Tests the component registry and DependencyResolver.resolveOrder: building a ServiceComponent
 * from three provided components, reporting a dependency cycle with only the components on it, and
 * the rules that keep required and optional providers apart. The helpers build a
 * ComponentDependency that provides one type and has a set of needs. The marker interfaces serve
 * only as keys.
 */
package unnamed.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppDependency;
import unnamed.ComponentDependency;
import unnamed.ComponentFactory;
import unnamed.ComponentProvider;
import unnamed.ComponentRegistry;
import unnamed.Dependency;
import unnamed.DependencyResolver;
import unnamed.MissingDependencyException;
import unnamed.ServiceComponent;
import unnamed.ServiceRegistrar;
import unnamed.SetProvider;
import unnamed.SharedDependency;

public class ComponentOrderingTest {
    interface A {} interface B {} interface C {} interface E {} interface S {}

    /**
     * Set.of rejects duplicate elements, so passing the same need twice throws
     * IllegalArgumentException.
     */
    static ComponentDependency<?> component(Class<?> provides, boolean optional, ComponentFactory factory, Dependency... needs) {
        return new ComponentDependency<Object>(Set.of(provides), Set.of(needs), optional, factory);
    }

    static ComponentDependency<?> component(Class<?> provides, Dependency... needs) {
        // A required component whose factory returns null, used where only ordering matters.
        return component(provides, false, container -> null, needs);
    }

    /**
     * Going by the tests below, a false second argument makes a need optional and a false third
     * argument makes it indirect, so this helper makes a required, direct need.
     */
    static Dependency needs(Class<?> type) {
        return new Dependency(type, true, true);
    }

    @Test
    public void registryMakesServiceComponentFromItsThreeDependencies() {
        AppDependency app = new AppDependency();
        SharedDependency shared = new SharedDependency();
        Context context = new ContextWrapper(null);
        ComponentDependency<?> service = component(ServiceComponent.class, false, ServiceRegistrar.INSTANCE,
                needs(AppDependency.class), needs(Context.class), needs(SharedDependency.class));
        ComponentDependency<?> appComponent = component(AppDependency.class, false, c -> app);
        ComponentDependency<?> sharedComponent = component(SharedDependency.class, false, c -> shared);
        ComponentRegistry registry = new ComponentRegistry(List.of(service, appComponent, sharedComponent,
                component(Context.class, false, c -> context)));

        // The registry builds ServiceComponent through ServiceRegistrar.INSTANCE and hands it the
        // exact instances from the other three factories.
        ServiceComponent made = registry.get(ServiceComponent.class);
        assertSame(app, made.app);
        assertSame(context, made.context);
        assertSame(shared, made.shared);
        // A SetProvider over two component providers yields the set of their instances.
        assertEquals(Set.of(app, shared), SetProvider.create(Set.of(
                ComponentProvider.create(registry, appComponent), ComponentProvider.create(registry, sharedComponent))).get());
    }

    @Test
    public void cycleIsReportedWithItsMembersOnly() {
        // A and B need each other and S needs itself. C needs A and E needs nothing, so both are
        // outside every cycle. The comparison is made as a set, so order is ignored.
        ComponentDependency<?> a = component(A.class, needs(B.class), needs(E.class));
        ComponentDependency<?> b = component(B.class, needs(A.class));
        ComponentDependency<?> self = component(S.class, needs(S.class));
        List<ComponentDependency<?>> all = List.of(a, b, component(C.class, needs(A.class)), component(E.class), self);

        MissingDependencyException e = assertThrows(MissingDependencyException.class, () -> DependencyResolver.resolveOrder(all));
        assertEquals(Set.of(a, b, self), new HashSet<>(e.components));
    }

    @Test
    public void requiredAndOptionalProvidersAreKeptApart() {
        // Many required providers of one interface are allowed, many optional ones are not.
        DependencyResolver.resolveOrder(List.of(component(A.class), component(A.class)));
        assertThrows(IllegalArgumentException.class, () -> DependencyResolver.resolveOrder(
                List.of(component(B.class, true, c -> null), component(B.class, true, c -> null))));

        // A required dependency does not reach an optional provider...
        ComponentDependency<?> optionalB = component(B.class, true, c -> null, needs(A.class));
        // A's required need of B ignores the optional B, so B's need of A forms no cycle. An
        // optional need of B reaches it and the cycle is reported.
        DependencyResolver.resolveOrder(List.of(component(A.class, needs(B.class)), optionalB));
        // ...while an optional dependency does.
        assertThrows(MissingDependencyException.class, () -> DependencyResolver.resolveOrder(
                List.of(component(A.class, new Dependency(B.class, false, true)), optionalB)));
        // An indirect dependency orders nothing.
        DependencyResolver.resolveOrder(List.of(component(A.class, needs(B.class)), component(B.class, new Dependency(A.class, true, false))));
    }
}
