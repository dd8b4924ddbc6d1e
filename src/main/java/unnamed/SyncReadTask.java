/*
 * A Runnable that computes a value through the host and stores it in a shared AtomicReference,
 * then wakes one thread waiting on that reference.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzhb;

import java.util.concurrent.atomic.AtomicReference;

public final class SyncReadTask implements Runnable {
    public final zzhb host;
    public final AtomicReference resultRef;

    public SyncReadTask(zzhb host, AtomicReference resultRef) {
        this.host = host;
        this.resultRef = resultRef;
    }

    @Override
    public final void run() {
        // notify requires holding the reference's monitor. If the computation throws, the finally
        // block still wakes the waiter, and the reference keeps its old value.
        synchronized (this.resultRef) {
            try {
                this.resultRef.set(this.host.i().l(this.host.l().x(), zzas.M));
            } finally {
                this.resultRef.notify();
            }

        }
    }
}
