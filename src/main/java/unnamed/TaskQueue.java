/*
 * Holds completion handlers waiting on one task and delivers them in the order they were added.
 * addListener queues under the lock, and drain removes handlers one at a time. Each handler is
 * called outside the lock, so it may add more listeners without deadlock.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class TaskQueue<TResult> {
    public final Object lock = new Object();

    @GuardedBy(value="mLock")
    public Queue<TaskCompletionHandler<TResult>> listeners;
    @GuardedBy(value="mLock")
    public boolean running;

    public final void drain(@NonNull Task<TResult> task) {
        synchronized (lock) {
            // The running flag makes a second, concurrent drain return at once; the active drain
            // picks up anything queued meanwhile, so the order is kept.
            if (listeners == null || running)
                return;
            running = true;
        }
        while (true) {
            TaskCompletionHandler<TResult> listener;
            synchronized (lock) {
                listener = listeners.poll();
                if (listener == null) {
                    running = false;
                    return;
                }
            }
            // Each handler has already been removed by poll, so it is called at most once.
            listener.onComplete(task);
        }
    }

    public final void addListener(@NonNull TaskCompletionHandler<TResult> listener) {
        synchronized (lock) {
            if (listeners == null)
                listeners = new ArrayDeque<>();
            listeners.add(listener);
        }
    }
}
