/*
 * Stand-in for Play services' executor provider: the executor to run task work on, given the
 * SDK's one.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public interface zzw {
    Executor a(Executor sdkExecutor);
}
