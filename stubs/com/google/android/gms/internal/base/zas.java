/*
 * Stand-in for a Play services base class that EmptyZasHolder extends; no member of it is called.
 */
package com.google.android.gms.internal.base;

public class zas {
}
