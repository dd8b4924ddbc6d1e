/*
 * Stand-in for the measurement's screen tracking: the current screen is a field (H and x set it);
 * a screen event is Google's to record, so it logs (G).
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public class zzii {
    public final zzfu runtime;
    public zzij current;

    public zzii(zzfu runtime) {
        this.runtime = runtime;
    }

    public static void G(zzii tracker, Bundle params, zzij from, zzij to, long timestamp) {
        tracker.runtime.zzq().H().b("Screen event not sent (no measurement service)", params);
    }

    public static void H(zzii tracker, zzij from, zzij to, long timestamp, boolean flag, Bundle extra) {
        tracker.current = to;
    }

    public static void x(zzii tracker, zzij screen) {
        tracker.current = screen;
    }
}
