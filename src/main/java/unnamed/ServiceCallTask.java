/*
 * A Runnable that looks up an object through zzfz.d twice. It calls e0 on the first result and
 * then m on the second with the stored event and appId, in that order.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzaq;
import com.google.android.gms.measurement.internal.zzfz;

public final class ServiceCallTask implements Runnable {
    public final zzfz service;
    public final zzaq event;
    public final String appId;

    public ServiceCallTask(zzfz service, zzaq event, String appId) {
        this.service = service;
        this.event = event;
        this.appId = appId;
    }

    @Override
    public final void run() {
        zzfz.d(this.service).e0();
        zzfz.d(this.service).m(this.event, this.appId);
    }
}
