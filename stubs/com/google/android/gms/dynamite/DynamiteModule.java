/*
 * Stand-in for Play services' DynamiteModule: the version policy that picks a module's local or
 * remote copy (zza: a local version, b remote version, c the pick), and its failure.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

public final class DynamiteModule {
    public interface VersionPolicy {
        zza a(Context context, String module, zzb versionSelector) throws LoadingException;

        class zza {
            public int a;
            public int b;
            public int c;
        }

        /** Answers the local (a) and remote (b) version of a module. */
        interface zzb {
            int a(Context context, String module);

            int b(Context context, String module, boolean forceStaging) throws LoadingException;
        }
    }

    public static class LoadingException extends Exception {
    }
}
