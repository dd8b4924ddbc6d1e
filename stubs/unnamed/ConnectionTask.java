/*
 * Stand-in for the SDK's base of a connection step run for a client's state (missing from the
 * first commit): execute() is the step, run under the client's lock.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zaaw;

public abstract class ConnectionTask {
    public final zaaw owner;

    public ConnectionTask(zaaw owner) {
        this.owner = owner;
    }

    public abstract void execute();
}
