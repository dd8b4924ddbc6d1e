/*
 * Stand-in for the measurement runtime's log: A error, F warning, H info and I debug; each writes
 * to the Android log under the tag "Measurement".
 */
package com.google.android.gms.measurement.internal;

import android.util.Log;

public final class MeasurementLog {
    public static final String TAG = "Measurement";

    public final int priority;

    public MeasurementLog(int priority) {
        this.priority = priority;
    }

    public MeasurementLog A() {
        return new MeasurementLog(Log.ERROR);
    }

    public MeasurementLog F() {
        return new MeasurementLog(Log.WARN);
    }

    public MeasurementLog H() {
        return new MeasurementLog(Log.INFO);
    }

    public MeasurementLog I() {
        return new MeasurementLog(Log.DEBUG);
    }

    public void a(String message) {
        Log.println(priority, TAG, message);
    }

    public void b(String message, Object value) {
        a(message + ": " + value);
    }

    public void c(String message, Object value, Object other) {
        a(message + ": " + value + ", " + other);
    }
}
