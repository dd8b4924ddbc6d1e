package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zaaf;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.signin.zae;

public final class ZaafConnectionRelay implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public ZaafConnectionRelay(zaaf zaaf) {
        this.owner = zaaf;
    }

    public final zaaf owner;

    /**
     * Suspension is ignored and the owner is left untouched.
     */
    @Override
    public final void onConnectionSuspended(int i) {}

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // The owner's lock covers the check and whichever branch follows; finally releases it even
        // if a call throws.
        zaaf.v(owner).lock();

        try {
            if (zaaf.t(owner, connectionResult)) {
                zaaf.I(owner);
                zaaf.J(owner);
            } else {
                zaaf.h(owner, connectionResult);
            }
        } finally {
            zaaf.v(owner).unlock();
        }
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        Preconditions.k(zaaf.G(owner));
        zae signInClient = zaaf.A(owner);
        Preconditions.k(signInClient);
        // The callback is bound to owner, not to this relay.
        signInClient.n(new SignInCallback(this.owner));
    }
}
