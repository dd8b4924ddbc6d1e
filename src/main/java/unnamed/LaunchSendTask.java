/*
 * A Runnable that hands stored launch info to a client object obtained from the service. It then
 * makes follow-up calls on the service, or it drops the data with a logged message when no client
 * is returned.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzei;
import com.google.android.gms.measurement.internal.zzir;
import com.google.android.gms.measurement.internal.zzn;

public final class LaunchSendTask implements Runnable {
    public final zzir service;
    public final zzn launchInfo;

    public LaunchSendTask(zzir service, zzn launchInfo) {
        this.service = service;
        this.launchInfo = launchInfo;
    }

    @Override
    public final void run() {
        zzei client = zzir.g0(this.service);
        // With no client, nothing is sent and the launch info is discarded after a single message.
        if (client == null) {
            this.service.zzq().A().a("Discarding data. Failed to send app launch");
        } else {
            // The calls after m run only if m returns normally. A RemoteException from any call in
            // this block skips the rest and is logged together with the exception.
            try {
                client.m(this.launchInfo);
                this.service.o().E();
                this.service.G(client, null, this.launchInfo);
                zzir.h0(this.service);
            } catch (RemoteException e) {
                this.service.zzq().A().b("Failed to send app launch to the service", e);
            }

        }
    }
}
