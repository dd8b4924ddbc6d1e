/*
 * Stand-in for the SDK's base of a measurement engine part (missing from the first commit): it
 * works for its engine (owner) once initialized.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzkl;

public abstract class MeasurementBase {
    public final zzkl owner;
    public boolean initialized;

    public MeasurementBase(zzkl owner) {
        this.owner = owner;
    }

    public final void ensureReady() {
        if (!initialized)
            throw new IllegalStateException("Not initialized");
    }

    public abstract boolean isAvailable();
}
