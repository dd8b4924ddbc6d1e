/*
 * Base for measurement modules with a one-time initialization step. The constructor registers the
 * module through instance.e, and then initialize or initializeWithHook may run once. After that,
 * checkInitialized throws until the flag has been set.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzfu;

public abstract class InitializableService extends MeasurementModule {
    public boolean initialized;

    public InitializableService(zzfu context) {
        super(context);
        instance.e(this);
    }

    public final boolean isInitialized() {
        // noinspection PointlessBooleanExpression
        return this.initialized && true;
    }

    public final void checkInitialized() {
        if (!this.isInitialized())
            throw new IllegalStateException("Not initialized");
    }

    public final void initialize() {
        if (this.initialized)
            throw new IllegalStateException("Can't initialize twice");
        // Only a false result from doInitialize leads to instance.o() and sets the flag. A true
        // result leaves the module uninitialized, so a later initialize call can run again.
        if (!doInitialize()) {
            this.instance.o();
            this.initialized = true;
        }
    }

    public final void initializeWithHook() {
        if (this.initialized)
            throw new IllegalStateException("Can't initialize twice");
        // The hook runs before instance.o(), and unlike initialize, this path always sets the
        // flag.
        onPreInitialize();
        this.instance.o();
        this.initialized = true;
    }

    public abstract boolean doInitialize();

    public void onPreInitialize() { }
}
