/*
 * A TaskBase whose flush step runs Flusher.flushPending on the flusher it was built with; flush is
 * marked for worker threads.
 */
package unnamed;

import androidx.annotation.WorkerThread;

public final class FlushTask extends TaskBase {
    public final Flusher flusher;

    public FlushTask(Flusher flusher, ServiceContext context) {
        super(context);
        this.flusher = flusher;
    }

    @Override
    @WorkerThread
    public final void flush() {
        Flusher.flushPending(this.flusher);
    }
}
