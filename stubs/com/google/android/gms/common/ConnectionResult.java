/*
 * Stand-in for Play services' ConnectionResult: a status code and an optional resolution; code 0
 * is success.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;

public final class ConnectionResult {
    public static final ConnectionResult f = new ConnectionResult(0);

    public final int code;
    public final PendingIntent resolution;

    public ConnectionResult(int code) {
        this(code, null);
    }

    public ConnectionResult(int code, PendingIntent resolution) {
        this.code = code;
        this.resolution = resolution;
    }

    /** Whether this is a success. */
    public boolean i() {
        return code == 0;
    }
}
