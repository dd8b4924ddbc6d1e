/*
 * Stand-in for the measurement front that app events go through. Recording events is Google's
 * service: an event logs and is sent nowhere. The collection state it applies (H) and the event
 * handler it is given (F) are fields; n is its client of the remote service.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public class zzhb {
    public final zzfu a;
    public final zzir n;
    public boolean collecting;
    public AppMeasurementDynamiteService.a eventHandler;

    public zzhb(zzfu a) {
        this.a = a;
        this.n = new zzir(a);
    }

    public static void H(zzhb front) {
        front.collecting = front.a.k();
    }

    public void P(String name, String origin, long timestamp, Bundle params, boolean persistent, boolean critical, boolean realtime, String referrer) {
        zzq().H().b("Event not sent (no measurement service)", origin + " " + name + " " + params);
    }

    public void F(AppMeasurementDynamiteService.a handler) {
        eventHandler = handler;
    }

    public zzfu h() {
        return a;
    }

    public zzfu i() {
        return a;
    }

    public zzfu l() {
        return a;
    }

    public MeasurementLog zzq() {
        return a.zzq();
    }
}
