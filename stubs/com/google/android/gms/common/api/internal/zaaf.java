/*
 * Stand-in for Play services' connecting step of a GoogleApiClient. Step 0 waits for each service
 * to report its binding; the first failure is kept, and when all have reported the step fails
 * with it or moves on. Sign-in is Google's service: the sign-in client is whatever is handed in.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.zae;

import java.util.concurrent.locks.Lock;

public class zaaf {
    public final zaaw client;
    /** 0 while bindings are awaited, then one more for each step; -1 once failed. */
    public int step;
    /** Services that have still to report their binding. */
    public int remaining;
    public ConnectionResult failure;
    public boolean signInRequired;
    public zae signInClient;
    public ClientSettings settings;

    public zaaf(zaaw client, int remaining) {
        this.client = client;
        this.remaining = remaining;
    }

    public static Lock v(zaaf owner) {
        return owner.client.lock;
    }

    public static zaaw w(zaaf owner) {
        return owner.client;
    }

    public static boolean o(zaaf owner, int step) {
        return owner.step == step;
    }

    /** Keeps the first failure. */
    public static void j(zaaf owner, ConnectionResult result, Api<?> api, boolean signInRequired) {
        if (owner.failure == null)
            owner.failure = result;
    }

    /** Counts one reported binding; true when it was the last. */
    public static boolean K(zaaf owner) {
        return --owner.remaining == 0;
    }

    public static void J(zaaf owner) {
        if (owner.failure != null)
            h(owner, owner.failure);
        else
            owner.step++;
    }

    public static void h(zaaf owner, ConnectionResult result) {
        owner.failure = result;
        owner.step = -1;
    }

    /** Whether a failed sign-in can be left out. */
    public static boolean t(zaaf owner, ConnectionResult result) {
        return !owner.signInRequired;
    }

    public static void I(zaaf owner) {
        owner.signInClient = null;
    }

    public static zae A(zaaf owner) {
        return owner.signInClient;
    }

    public static ClientSettings G(zaaf owner) {
        return owner.settings;
    }
}
