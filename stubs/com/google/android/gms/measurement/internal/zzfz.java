/*
 * Stand-in for the measurement service's binder side: the engine it runs on (d).
 */
package com.google.android.gms.measurement.internal;

public class zzfz {
    public final zzkl engine;

    public zzfz(zzkl engine) {
        this.engine = engine;
    }

    public static zzkl d(zzfz service) {
        return service.engine;
    }
}
