/*
 * Stand-in for the measurement engine that stores and uploads events. Both are Google's: an event
 * logs and is sent nowhere, and a query finds nothing stored. Its work runs off the main thread
 * (n checks).
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class zzkl {
    public boolean started;

    public void n() {
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new IllegalStateException("Call expected from worker thread");
    }

    public void e0() {
        started = true;
    }

    public void m(zzaq event, String appId) {
        new MeasurementLog(Log.INFO).b("Event not sent (no measurement service)", event.name + " for " + appId);
    }

    public zzkl V() {
        return this;
    }

    public List<Object> G(String appId, String name, String origin) {
        return new ArrayList<>();
    }

    public zzkl b0() {
        return this;
    }

    public zzaq A(String appId, String name, Bundle params, String origin, long timestamp, boolean a, boolean b, boolean c) {
        return new zzaq(name, origin, params, timestamp);
    }

    public zzkl zzl() {
        return this;
    }

    /** The current time in milliseconds. */
    public long a() {
        return System.currentTimeMillis();
    }
}
