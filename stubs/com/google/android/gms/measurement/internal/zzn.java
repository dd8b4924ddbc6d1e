/*
 * Stand-in for the measurement's app metadata: the app id (b).
 */
package com.google.android.gms.measurement.internal;

public final class zzn {
    public final String b;

    public zzn(String b) {
        this.b = b;
    }
}
