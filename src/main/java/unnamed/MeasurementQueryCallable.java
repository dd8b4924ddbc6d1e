/*
 * Defers a lookup until call: it fetches zzfz.d(measurement) once to run e0, then fetches it again
 * to call G on V() with request.b, name and origin. G's result becomes the call's return value,
 * and anything thrown passes to the caller.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzfz;
import com.google.android.gms.measurement.internal.zzn;

import java.util.concurrent.Callable;

public final class MeasurementQueryCallable implements Callable {
    public final zzfz measurement;
    public final zzn request;
    public final String name;
    public final String origin;

    public MeasurementQueryCallable(zzfz measurement, zzn metadata, String name, String origin) {
        this.measurement = measurement;
        this.request = metadata;
        this.name = name;
        this.origin = origin;
    }

    @Override
    public final Object call() throws Exception {
        zzfz.d(measurement).e0();
        return zzfz.d(measurement).V().G(request.b, name, origin);
    }
}
