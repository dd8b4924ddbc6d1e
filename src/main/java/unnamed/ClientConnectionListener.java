/*
 * Passes connection events into one ConnectionManager, taking the manager's lock around each call
 * so that these updates never overlap. Two of the callbacks store a ConnectionResult and then run
 * the manager's checkCompletion. The first callback stores the fixed ConnectionResult.f, and the
 * second stores the result it is given. The third callback toggles a pending-suspension flag on
 * the manager. On its first call it only reports the cause to the callbacks' onSuspended, and on
 * the next call it hands the cause and flag to deliverSuspension.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabn;

public final class ClientConnectionListener implements zabn {
    public final ConnectionManager manager;

    public ClientConnectionListener(ConnectionManager manager) {
        this.manager = manager;
    }

    /**
     * The second argument is never read; this overload only delegates to the one-argument
     * constructor.
     */
    public ClientConnectionListener(ConnectionManager manager, t0 marker) {
        this(manager);
    }

    /**
     * Alternates on the manager's pending-suspension flag. If the flag is clear, it sets the flag
     * and reports the cause to onSuspended. If the flag is set, it clears it and passes both
     * arguments to deliverSuspension. For example, two calls in a row give onSuspended and then
     * deliverSuspension.
     */
    @Override
    public final void b(int cause, boolean lost) {
        ConnectionManager.getLock(this.manager).lock();

        try {
            if (ConnectionManager.isPendingSuspension(this.manager)) {
                ConnectionManager.setPendingSuspension(this.manager, false);
                // The early return still runs the finally block, so the lock is released on this
                // branch as well.
                ConnectionManager.deliverSuspension(this.manager, cause, lost);
                return;
            }

            ConnectionManager.setPendingSuspension(this.manager, true);
            ConnectionManager.getCallbacks(this.manager).onSuspended(cause);
        } finally {
            ConnectionManager.getLock(this.manager).unlock();
        }

    }

    /**
     * Stores ConnectionResult.f as the client result before checkCompletion runs, so the check
     * already sees it.
     */
    @Override
    public final void d(@Nullable Bundle bundle) {
        ConnectionManager.getLock(this.manager).lock();

        try {
            ConnectionManager.setClientResult(this.manager, ConnectionResult.f);
            ConnectionManager.checkCompletion(this.manager);
        } finally {
            ConnectionManager.getLock(this.manager).unlock();
        }

    }

    /**
     * Stores the given result and reruns checkCompletion while still holding the same lock.
     */
    @Override
    public final void a(@NonNull ConnectionResult result) {
        ConnectionManager.getLock(this.manager).lock();

        try {
            ConnectionManager.setClientResult(this.manager, result);
            ConnectionManager.checkCompletion(this.manager);
        } finally {
            ConnectionManager.getLock(this.manager).unlock();
        }

    }
}
