/*
 * Stand-in for Play services' callbacks of a client connection: b suspended, d connected, a
 * failed.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface zabn {
    void b(int cause, boolean lost);

    void d(Bundle bundle);

    void a(ConnectionResult result);
}
