/*
 * Stand-in for the measurement part that LongValueTask hands a time to (s): it keeps the last one.
 */
package com.google.android.gms.measurement.internal;

public class zza {
    public long value;

    public static void s(zza target, long value) {
        target.value = value;
    }
}
