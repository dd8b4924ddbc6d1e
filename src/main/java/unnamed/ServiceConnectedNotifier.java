/*
 * Same shape as the remote notifier, but logs through the I() logger. Under the owner's monitor it
 * calls zzjl.c(owner, false); then, if owner.c.Q() is false, it logs and passes the service to
 * owner.c.F.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzei;
import com.google.android.gms.measurement.internal.zzjl;

public final class ServiceConnectedNotifier implements Runnable {
    public final zzjl owner;

    public final zzei service;

    public ServiceConnectedNotifier(zzjl owner, zzei service) {
        this.owner = owner;
        this.service = service;
    }

    @Override
    public final void run() {
        synchronized(owner) {
            zzjl.c(owner, false);
            if (!owner.c.Q()) {
                owner.c.zzq().I().a("Connected to service");
                owner.c.F(service);
            }
        }
    }
}
