/*
 * Stand-in for the measurement's remote config flags: only M is read.
 */
package com.google.android.gms.measurement.internal;

public final class zzas {
    public static final zzas M = new zzas();
}
