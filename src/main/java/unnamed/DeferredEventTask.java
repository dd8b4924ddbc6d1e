/*
 * Captures all arguments of one event call when constructed and replays them later, when run, as a
 * single call to P on the stored zzhb target. It holds no other state and does no checks, so it
 * can be queued on any executor or handler.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzhb;

public final class DeferredEventTask implements Runnable {
    public final zzhb target;
    public final String name;
    public final String origin;
    public final long timestamp;
    public final Bundle params;
    public final boolean isPersistent;
    public final boolean isCritical;
    public final boolean isRealtime;
    public final String referrer;

    public DeferredEventTask(zzhb target, String name, String from, long timestamp, Bundle params, boolean isPersistent, boolean isCritical, boolean isRealtime, String referrer) {
        this.target = target;
        this.name = name;
        this.origin = from;
        this.timestamp = timestamp;
        this.params = params;
        this.isPersistent = isPersistent;
        this.isCritical = isCritical;
        this.isRealtime = isRealtime;
        this.referrer = referrer;
    }

    @Override
    public final void run() {
        // Arguments are passed in constructor order; origin holds the constructor's from argument.
        target.P(name, origin, timestamp, params, isPersistent, isCritical, isRealtime, referrer);
    }
}
