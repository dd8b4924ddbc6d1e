/*
 * Deferred call that runs host.n.a() for the stored zzhb host.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhb;

public final class ServiceInitTask implements Runnable {
    public final zzhb host;

    public ServiceInitTask(zzhb host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.n.a();
    }
}
