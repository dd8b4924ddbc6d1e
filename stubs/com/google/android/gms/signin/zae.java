/*
 * Stand-in for Play services' sign-in client as a connecting client sees it: n starts sign-in.
 */
package com.google.android.gms.signin;

import unnamed.SignInCallback;

public interface zae {
    void n(SignInCallback callback);
}
