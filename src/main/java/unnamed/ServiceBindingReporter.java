/*
 * Receives the service-binding outcome for one Api on behalf of a zaaf owner. The callback must
 * arrive on the owner's handler looper, and then it takes the owner's lock. Inside the lock it
 * checks zaaf.o(owner, 0), passes a result whose i() is false to zaaf.j with the api and the
 * sign-in flag, and finally calls zaaf.J when zaaf.K allows it.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaf;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;

import java.lang.ref.WeakReference;

public final class ServiceBindingReporter implements BaseGmsClient.ConnectionProgressReportCallbacks {
    /**
     * Held weakly so this callback does not keep the owner alive; once the owner is collected,
     * reports are dropped.
     */
    public final WeakReference<zaaf> ownerRef;
    public final Api<?> api;
    public final boolean signInRequired;

    public ServiceBindingReporter(zaaf owner, Api<?> api, boolean signInRequired) {
        this.ownerRef = new WeakReference<>(owner);
        this.api = api;
        this.signInRequired = signInRequired;
    }

    public static boolean isSignInRequired(ServiceBindingReporter reporter) {
        return reporter.signInRequired;
    }

    @Override
    public final void onReportServiceBinding(@NonNull ConnectionResult result) {
        zaaf owner = this.ownerRef.get();
        if (owner == null)
            return;
        // Checked before locking, so a call from another thread fails without touching the lock.
        Preconditions.o(
                Looper.myLooper() == zaaf.w(owner).m.i(),
                "onReportServiceBinding must be called on the GoogleApiClient handler thread");

        zaaf.v(owner).lock();
        try {
            // Returning here still unlocks through the finally block.
            if (!zaaf.o(owner, 0))
                return;
            if (!result.i())
                zaaf.j(owner, result, api, signInRequired);
            if (zaaf.K(owner))
                zaaf.J(owner);
        } finally {
            zaaf.v(owner).unlock();
        }
    }
}
