/*
 * Stand-in for a screen as the measurement's screen tracking sees it: its name (a).
 */
package com.google.android.gms.measurement.internal;

public final class zzij {
    public final String a;

    public zzij(String a) {
        this.a = a;
    }
}
