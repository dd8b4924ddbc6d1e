/*
 * Applies a new default data-collection flag to host.a through j(enabled), then calls zzhb.H. It
 * logs one message when the flag was already at that value, and another when the checks made after
 * the update disagree.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhb;

public final class DataCollectionTask implements Runnable {
    public final zzhb host;

    public final boolean enabled;

    public DataCollectionTask(zzhb host, boolean enabled) {
        this.host = host;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // Both readings are taken before j(enabled) runs, so the later comparisons are made
        // against the state from before the update.
        boolean firstActivity = this.host.a.k();
        boolean previousState = this.host.a.O();

        this.host.a.j(enabled);

        if (previousState == enabled) {
            host.a.zzq().I().b("Default data collection state already set to", enabled);
        }

        if (host.a.k() == firstActivity || host.a.k() != host.a.O()) {
            host.a.zzq().F().c("Default data collection is different than actual status", enabled, firstActivity);
        }

        zzhb.H(host);
    }
}
