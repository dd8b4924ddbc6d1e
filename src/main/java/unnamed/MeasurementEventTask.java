/*
 * Deferred call that forwards a zzii service, two zzij values, a timestamp and a flag to zzii.H,
 * always adding null as the sixth argument.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzii;
import com.google.android.gms.measurement.internal.zzij;

public final class MeasurementEventTask implements Runnable {
    public final zzii service;
    public final zzij source;
    public final zzij target;
    public final long timestamp;
    public final boolean flag;

    public MeasurementEventTask(zzii service, zzij source, zzij target, long timestamp, boolean flag) {
        this.service = service;
        this.source = source;
        this.target = target;
        this.timestamp = timestamp;
        this.flag = flag;
    }

    @Override
    public final void run() {
        zzii.H(service, source, target, timestamp, flag, null);
    }
}
