/*
 * Stand-in for the remote measurement service, which is Google's: a call logs and sends nothing.
 */
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;
import android.util.Log;

public class zzei {
    public void m(zzn launchInfo) throws RemoteException {
        Log.i(MeasurementLog.TAG, "App launch not sent (no measurement service): " + launchInfo.b);
    }
}
