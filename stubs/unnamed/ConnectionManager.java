/*
 * Stand-in for the SDK's joined client connection, missing from the first commit. It takes one
 * client's connection events under its lock (ClientConnectionListener) and hands them on to the
 * outer callbacks: a result when checkCompletion finds one, a suspension once the peer it was
 * passed to (getCallbacks) reports it back.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabn;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class ConnectionManager {
    /** The peer client, told of a suspension first. */
    public interface Callbacks {
        void onSuspended(int cause);
    }

    public final Lock lock = new ReentrantLock();
    public final zabn outer;
    public final Callbacks callbacks;
    public boolean pendingSuspension;
    public ConnectionResult clientResult;

    public ConnectionManager(zabn outer, Callbacks callbacks) {
        this.outer = outer;
        this.callbacks = callbacks;
    }

    public static Lock getLock(ConnectionManager manager) {
        return manager.lock;
    }

    public static boolean isPendingSuspension(ConnectionManager manager) {
        return manager.pendingSuspension;
    }

    public static void setPendingSuspension(ConnectionManager manager, boolean pending) {
        manager.pendingSuspension = pending;
    }

    public static void deliverSuspension(ConnectionManager manager, int cause, boolean lost) {
        manager.outer.b(cause, lost);
    }

    public static Callbacks getCallbacks(ConnectionManager manager) {
        return manager.callbacks;
    }

    public static void setClientResult(ConnectionManager manager, ConnectionResult result) {
        manager.clientResult = result;
    }

    /** Hands a recorded result on, once: a success as connected, anything else as failed. */
    public static void checkCompletion(ConnectionManager manager) {
        ConnectionResult result = manager.clientResult;
        if (result == null)
            return;
        manager.clientResult = null;
        if (result.i())
            manager.outer.d(null);
        else
            manager.outer.a(result);
    }
}
