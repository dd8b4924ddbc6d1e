/*
 * Stand-in for Play services' sign-in response: its result (a).
 */
package com.google.android.gms.signin.internal;

import com.google.android.gms.common.ConnectionResult;

public final class zak {
    public final ConnectionResult a;

    public zak(ConnectionResult a) {
        this.a = a;
    }
}
