/*
 * Stand-in for Play services' running GoogleApiClient state: the client (m) and the lock that its
 * connection steps share.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class zaaw {
    public final Lock lock = new ReentrantLock();
    public final GoogleApiClient m;

    public zaaw(GoogleApiClient m) {
        this.m = m;
    }
}
