/*
 * Creates a SignInClientImpl from the given context, looper, settings and callbacks, and
 * substitutes SignInOptions.b when no options are passed.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    public SignInClientBuilder() {
    }

    @Override
    public final Api.Client b(Context context, Looper looper, ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        // An options object of any other type makes this cast throw a ClassCastException. A null
        // passes the cast and is replaced on the next line.
        SignInOptions signInOptions = (SignInOptions) options;
        if (signInOptions == null) {
            signInOptions = SignInOptions.b;
        }

        return new SignInClientImpl(context, looper, true, settings, signInOptions, callbacks, listener);
    }
}
