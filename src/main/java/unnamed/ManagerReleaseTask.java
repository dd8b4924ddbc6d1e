/*
 * A Runnable that defers one static call, GoogleApiManager.zaa.v on the stored manager, to
 * whatever thread runs it.
 */
package unnamed;

import com.google.android.gms.common.api.internal.GoogleApiManager;

public final class ManagerReleaseTask implements Runnable {
    public final GoogleApiManager.zaa manager;

    public ManagerReleaseTask(GoogleApiManager.zaa manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        GoogleApiManager.zaa.v(this.manager);
    }
}
