/*
 * Stand-in for Play services' task checks: b is a not-null check.
 */
package com.google.android.gms.tasks;

public final class zzv {
    public static void b(Object reference) {
        if (reference == null)
            throw new NullPointerException("null reference");
    }
}
