/*
 * Stand-in for a measurement event: its name, origin, parameters and time.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class zzaq {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long timestamp;

    public zzaq(String name, String origin, Bundle params, long timestamp) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
    }
}
