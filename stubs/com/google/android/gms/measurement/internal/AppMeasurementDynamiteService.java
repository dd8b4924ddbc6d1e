/*
 * Stand-in for the measurement's dynamite service: the runtime it runs on (zza) and the event
 * handler type (a) that it hands to the measurement front.
 */
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    public zzfu zza;

    public static class a {
    }
}
