/*
 * Stand-in for Play services' task listener that is told of a failure.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnFailureListener {
    void onFailure(@NonNull Exception exception);
}
