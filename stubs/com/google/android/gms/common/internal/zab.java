/*
 * Stand-in for Play services' base of a dialog's redirect: d() is what a subclass starts.
 */
package com.google.android.gms.common.internal;

public abstract class zab {
    public abstract void d();
}
