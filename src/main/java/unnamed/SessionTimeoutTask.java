/*
 * Deferred task that stores a session timeout duration through host.h().q.b and only then logs the
 * value, so the log line follows the write.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhb;

public final class SessionTimeoutTask implements Runnable {
    public final zzhb host;

    public final long timeout;

    public SessionTimeoutTask(zzhb host, long timeout) {
        this.host = host;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        this.host.h().q.b(timeout);
        this.host.zzq().H().b("Session timeout duration set", timeout);
    }
}
