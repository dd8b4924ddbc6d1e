/*
 * Stand-in for the SDK's measurement service context (missing from the first commit): its thread
 * check (zzt) and the runtime whose worker runs its work (zzp). zzfu implements it.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzfu;
import com.google.android.gms.measurement.internal.zzw;

public interface ServiceContext {
    zzw zzt();

    zzfu zzp();
}
