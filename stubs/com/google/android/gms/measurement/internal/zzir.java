/*
 * Stand-in for the client of the remote measurement service, which is Google's: connecting (a)
 * logs; the service handed in on connection (F) is kept and used (g0).
 */
package com.google.android.gms.measurement.internal;

import android.os.SystemClock;

public class zzir {
    public final zzfu runtime;
    public zzei client;
    public boolean launchSent;
    public long lastUsed;

    public zzir(zzfu runtime) {
        this.runtime = runtime;
    }

    public static zzei g0(zzir service) {
        return service.client;
    }

    public static void h0(zzir service) {
        service.lastUsed = SystemClock.elapsedRealtime();
    }

    public MeasurementLog zzq() {
        return runtime.zzq();
    }

    public zzir o() {
        return this;
    }

    public void E() {
        launchSent = true;
    }

    /** Sends queued data with the launch; nothing is queued in this stand-in. */
    public void G(zzei client, Object queued, zzn launchInfo) {
    }

    public boolean Q() {
        return client != null;
    }

    public void F(zzei service) {
        client = service;
    }

    public void a() {
        zzq().H().a("The measurement service is Google's and is not part of this build");
    }
}
