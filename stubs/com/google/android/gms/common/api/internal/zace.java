/*
 * Stand-in for Play services' sign-in step of a client. Sign-in is Google's service: a response
 * handed in is kept, and a failed one goes to the callbacks (i0).
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.signin.internal.zak;

public class zace {
    public final zabn callbacks;
    public zak response;

    public zace(zabn callbacks) {
        this.callbacks = callbacks;
    }

    public static zabn i0(zace client) {
        return client.callbacks;
    }

    public static void k0(zace client, zak response) {
        client.response = response;
        if (!response.a.i())
            client.callbacks.a(response.a);
    }
}
