/*
 * Stand-in for Play services' sign-in client. Sign-in is Google's service and is not rebuilt: the
 * client keeps its options and, asked to sign in, logs that it cannot.
 */
package com.google.android.gms.signin.internal;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.zae;

import unnamed.SignInCallback;

public final class SignInClientImpl implements Api.Client, zae {
    public final SignInOptions options;

    public SignInClientImpl(Context context, Looper looper, boolean requireClientSettings, ClientSettings settings, SignInOptions options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        this.options = options;
    }

    @Override
    public void n(SignInCallback callback) {
        Log.w("SignInClientImpl", "Sign-in is Google's service and is not part of this build");
    }
}
