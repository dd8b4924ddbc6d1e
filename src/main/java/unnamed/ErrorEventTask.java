/*
 * Deferred task that builds a zzaq event named "_err" with origin "auto" from the stored name and
 * params, using the time from service.zzl().a(). It then passes that event and the name to
 * service.m.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzaq;

public final class ErrorEventTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final String eventName;

    public final Bundle params;

    public ErrorEventTask(EventDispatcher dispatcher, String eventName, Bundle params) {
        this.dispatcher = dispatcher;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public final void run() {
        zzaq event = dispatcher.service.b0().A(eventName, "_err", params, "auto", dispatcher.service.zzl().a(), false, false, false);

        dispatcher.service.m(event, eventName);
    }
}
