/*
 * Stand-in for the SDK's base of a measurement module (missing from the first commit): a part of
 * the measurement runtime, which it holds as instance.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzfu;

public abstract class MeasurementModule {
    public final zzfu instance;

    public MeasurementModule(zzfu instance) {
        this.instance = instance;
    }
}
