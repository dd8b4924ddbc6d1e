/*
 * Deferred call that passes the stored long value, with its zza target, to zza.s when run.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zza;

public final class LongValueTask implements Runnable {
    public final zza target;

    public final long value;

    public LongValueTask(zza target, long value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        zza.s(this.target, this.value);
    }
}
