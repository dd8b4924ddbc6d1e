/*
 * Stand-in for Play services' task listener that is told of a cancel.
 */
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
