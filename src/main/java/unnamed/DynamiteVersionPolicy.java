/*
 * Asks the selector for the a value first: a non-zero a sets c to -1 and skips the b query.
 * Otherwise b is queried with true, and a non-zero b sets c to 1.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteVersionPolicy implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.zza a(Context context, String module, DynamiteModule.VersionPolicy.zzb versionSelector)
            throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.zza result = new DynamiteModule.VersionPolicy.zza();
        result.a = versionSelector.a(context, module);
        if(result.a != 0) {
            result.c = -1;
        } else {
            result.b = versionSelector.b(context, module, true);
            // When both values are zero, c keeps whatever the zza constructor set.
            if(result.b != 0) {
                result.c = 1;
            }
        }
        return result;
    }
}
