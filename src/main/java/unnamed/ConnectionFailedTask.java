/*
 * Connection task that runs under the connection lock and forwards the stored ConnectionResult,
 * together with the holder's client, to zaaf.h. The zaaw owner goes to the ConnectionTask base.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaaf;
import com.google.android.gms.common.api.internal.zaaw;

import javax.annotation.concurrent.GuardedBy;

public final class ConnectionFailedTask extends ConnectionTask {
    public final ConnectionHolder holder;
    public final ConnectionResult result;

    public ConnectionFailedTask(ConnectionHolder holder, zaaw owner, ConnectionResult result) {
        super(owner);
        this.holder = holder;
        this.result = result;
    }

    @Override
    @GuardedBy(value="mLock")
    public final void execute() {
        zaaf.h(holder.client, result);
    }
}
