/*
 * A Runnable that either passes itself to zzp().u or clears the task's scheduled time and then
 * flushes the task if it was pending. Which path runs depends on zzw.a().
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzw;

public final class DeferredTask implements Runnable {
    public final TaskBase task;
    public final ServiceContext context;

    public DeferredTask(TaskBase task, ServiceContext context) {
        this.task = task;
        this.context = context;
    }

    @Override
    public final void run() {
        this.context.zzt();
        if (zzw.a()) {
            this.context.zzp().u(this);
        } else {
            // The pending state is read before the scheduled time is set to 0, so the flush
            // decision reflects the state before the reset.
            boolean pending = this.task.isPending();
            TaskBase.setScheduledTime(this.task, 0L);
            if (pending) {
                this.task.flush();
            }

        }
    }
}
