/*
 * Stand-in for the SDK's component dependency (missing from the first commit): the interface a
 * component needs, whether it is required, and whether it is needed directly (only direct ones
 * order the components).
 */
package unnamed;

public final class Dependency {
    public final Class<?> anInterface;
    public final boolean required;
    public final boolean direct;

    public Dependency(Class<?> anInterface, boolean required, boolean direct) {
        this.anInterface = anInterface;
        this.required = required;
        this.direct = direct;
    }

    public Class<?> getInterface() {
        return anInterface;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isDirect() {
        return direct;
    }
}
