/*
 * Deferred call that passes a new ConnectionResult with status code 4 to the handler returned by
 * zace.i0 for the stored client.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zace;

public final class SignInRequiredNotifier implements Runnable {
    public final zace client;

    public SignInRequiredNotifier(zace client) {
        this.client = client;
    }

    @Override
    public final void run() {
        zace.i0(this.client).a(new ConnectionResult(4));
    }
}
