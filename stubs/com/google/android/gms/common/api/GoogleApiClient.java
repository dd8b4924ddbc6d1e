/*
 * Stand-in for Play services' GoogleApiClient: the callback interfaces its users implement, and
 * the looper (i) that its callbacks run on.
 */
package com.google.android.gms.common.api;

import android.os.Looper;

public class GoogleApiClient {
    public final Looper looper;

    public GoogleApiClient(Looper looper) {
        this.looper = looper;
    }

    public Looper i() {
        return looper;
    }

    public interface ConnectionCallbacks extends com.google.android.gms.common.api.internal.ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener extends com.google.android.gms.common.api.internal.OnConnectionFailedListener {
    }
}
