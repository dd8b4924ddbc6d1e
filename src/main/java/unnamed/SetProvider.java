/*
 * Provider over a fixed set whose get returns ComponentRegistry.collect(values), computed again on
 * every call.
 */
package unnamed;

import java.util.Set;

public final class SetProvider implements Provider {
    public final Set values;

    public SetProvider(Set values) {
        this.values = values;
    }

    public static Provider create(Set set) {
        return new SetProvider(set);
    }

    @Override
    public Object get() {
        return ComponentRegistry.collect(values);
    }
}
