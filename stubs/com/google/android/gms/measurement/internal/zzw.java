/*
 * Stand-in for the measurement's thread check: a() tells whether the caller is on the main thread.
 */
package com.google.android.gms.measurement.internal;

import android.os.Looper;

public final class zzw {
    public static boolean a() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
