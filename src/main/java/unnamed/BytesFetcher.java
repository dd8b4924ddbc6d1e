/*
 * Measurement module built on MeasurementBase that reports itself as not available. Fetching bytes
 * for an event and app id first runs the readiness check, then the owner's n() step.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import com.google.android.gms.measurement.internal.zzaq;
import com.google.android.gms.measurement.internal.zzkl;

public final class BytesFetcher extends MeasurementBase {
    public BytesFetcher(zzkl module) {
        super(module);
    }

    @WorkerThread
    public final byte[] fetchBytes(@NonNull zzaq event, @Size(min = 1L) String appId) {
        this.ensureReady();
        this.owner.n();
        throw null;
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }
}
