/*
 * Stand-in for Play services' GoogleApiManager: only its per-API connection zaa, which keeps the
 * code it was suspended with (m) and whether it was released (v).
 */
package com.google.android.gms.common.api.internal;

public final class GoogleApiManager {
    public static final class zaa {
        public int errorCode;
        public boolean released;

        public static void m(zaa connection, int errorCode) {
            connection.errorCode = errorCode;
        }

        public static void v(zaa connection) {
            connection.released = true;
        }
    }
}
