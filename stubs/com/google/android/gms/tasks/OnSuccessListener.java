/*
 * Stand-in for Play services' task listener that is told of a result.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
