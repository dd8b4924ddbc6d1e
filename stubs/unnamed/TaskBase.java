/*
 * Stand-in for the SDK's scheduled measurement work (missing from the first commit): it is pending
 * while a scheduled time is set, and flush() is the work.
 */
package unnamed;

public abstract class TaskBase {
    public final ServiceContext context;
    public long scheduledTime;

    public TaskBase(ServiceContext context) {
        this.context = context;
    }

    public final boolean isPending() {
        return scheduledTime != 0;
    }

    public static void setScheduledTime(TaskBase task, long time) {
        task.scheduledTime = time;
    }

    public abstract void flush();
}
