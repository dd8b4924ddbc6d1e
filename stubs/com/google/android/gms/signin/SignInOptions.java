/*
 * Stand-in for Play services' sign-in options: only the default (b).
 */
package com.google.android.gms.signin;

public final class SignInOptions {
    public static final SignInOptions b = new SignInOptions();

    private SignInOptions() {
    }
}
