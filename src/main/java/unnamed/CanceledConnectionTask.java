/*
 * Connection task that runs under the connection lock and reports a ConnectionResult with status
 * code 16 and no resolution to the stored progress callbacks. The holder passed to the constructor
 * is not kept.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.BaseGmsClient;

import javax.annotation.concurrent.GuardedBy;

public final class CanceledConnectionTask extends ConnectionTask {
    public final BaseGmsClient.ConnectionProgressReportCallbacks callbacks;

    public CanceledConnectionTask(ConnectionHolder holder, zaaw owner, BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        super(owner);
        this.callbacks = callbacks;
    }

    @Override
    @GuardedBy("mLock")
    public final void execute() {
        callbacks.onReportServiceBinding(new ConnectionResult(16, null));
    }
}
