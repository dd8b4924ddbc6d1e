/*
 * Stand-in for the SDK's event dispatcher (missing from the first commit): the measurement engine
 * (service) that its events go to.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzkl;

public final class EventDispatcher {
    public final zzkl service;

    public EventDispatcher(zzkl service) {
        this.service = service;
    }
}
