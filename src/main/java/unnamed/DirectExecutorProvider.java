/*
 * Returns the given Executor unchanged from a, after passing it to zzv.b; INSTANCE is one shared
 * stateless instance.
 */
package unnamed;

import com.google.android.gms.tasks.zzv;
import com.google.android.gms.tasks.zzw;

import java.util.concurrent.Executor;

public final class DirectExecutorProvider implements zzw {
    public static final zzw INSTANCE = new DirectExecutorProvider();

    @Override
    public final Executor a(Executor sdkExecutor) {
        zzv.b(sdkExecutor);
        return sdkExecutor;
    }
}
