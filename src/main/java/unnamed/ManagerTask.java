/*
 * A Runnable that stores a manager and an error code and passes both to the static
 * GoogleApiManager.zaa.m when run. This lets the call be posted to another thread.
 */
package unnamed;

import com.google.android.gms.common.api.internal.GoogleApiManager;

public final class ManagerTask implements Runnable {
    public final GoogleApiManager.zaa manager;
    public final int errorCode;

    public ManagerTask(GoogleApiManager.zaa manager, int errorCode) {
        this.manager = manager;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        GoogleApiManager.zaa.m(this.manager, this.errorCode);
    }
}
