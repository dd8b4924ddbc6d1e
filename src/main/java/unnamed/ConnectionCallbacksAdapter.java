/*
 * Forwards each connection event from the BaseGmsClient.BaseConnectionCallbacks interface to the
 * wrapped ConnectionCallbacks, passing the cause or bundle through unchanged.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionCallbacksAdapter implements BaseGmsClient.BaseConnectionCallbacks {
    /**
     * Stored as given; a null here fails only when the first event arrives, because each callback
     * dereferences it.
     */
    public final ConnectionCallbacks callbacks;
    public ConnectionCallbacksAdapter(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        callbacks.onConnectionSuspended(cause);
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        callbacks.onConnected(bundle);
    }
}
