/*
 * Deferred call that hands a zak sign-in response to zace.k0, together with the zace client it
 * belongs to.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zace;
import com.google.android.gms.signin.internal.zak;

public final class SignInResultTask implements Runnable {
    public final zace client;
    public final zak response;

    public SignInResultTask(zace client, zak response) {
        this.client = client;
        this.response = response;
    }

    @Override
    public final void run() {
        zace.k0(this.client, this.response);
    }
}
