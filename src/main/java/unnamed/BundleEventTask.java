/*
 * Deferred call that captures a zzii service, a Bundle, two zzij values and a timestamp. When it
 * runs, it hands all five unchanged to zzii.G.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzii;
import com.google.android.gms.measurement.internal.zzij;

public final class BundleEventTask implements Runnable {
    public final zzii service;
    public final Bundle params;
    public final zzij first;
    public final zzij second;
    public final long timestamp;

    public BundleEventTask(zzii service, Bundle params, zzij first, zzij second, long timestamp) {
        this.service = service;
        this.params = params;
        this.first = first;
        this.second = second;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        zzii.G(service, params, first, second, timestamp);
    }
}
