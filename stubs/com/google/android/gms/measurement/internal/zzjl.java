/*
 * Stand-in for the connection to the remote measurement service: whether it is connecting, and
 * the client (c) it hands the service to.
 */
package com.google.android.gms.measurement.internal;

public class zzjl {
    public final zzir c;
    public boolean connecting;

    public zzjl(zzir c) {
        this.c = c;
    }

    public static void c(zzjl connection, boolean connecting) {
        connection.connecting = connecting;
    }
}
