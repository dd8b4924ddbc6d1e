/*
 * When run, calls the static zzii.x with the stored service and null.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzii;

public final class ServiceResetTask implements Runnable {
    public final zzii service;

    public ServiceResetTask(zzii service) {
        this.service = service;
    }

    @Override
    public final void run() {
        zzii.x(service, null);
    }
}
