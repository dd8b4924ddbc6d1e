/*
 * Stand-in for the SDK's continuation run (missing from the first commit), run on the bridge's
 * executor. A canceled or failed task ends the bridge the same way; else the continuation runs on
 * the task's result, and the outcome of the task it returns reaches the bridge. A continuation
 * that throws, or returns no task, ends the bridge with that failure.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ContinuationRunnable implements Runnable {
    public final ContinuationBridge bridge;
    public final Task task;

    public ContinuationRunnable(ContinuationBridge bridge, Task task) {
        this.bridge = bridge;
        this.task = task;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (task.isCanceled()) {
            bridge.onCanceled();
            return;
        }
        if (task.getException() != null) {
            bridge.onFailure(task.getException());
            return;
        }
        Task next;
        try {
            next = ContinuationBridge.getContinuation(bridge).then(task.getResult());
        } catch (Exception e) {
            bridge.onFailure(e);
            return;
        }
        if (next == null) {
            bridge.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        Executor direct = Runnable::run;
        next.addOnSuccessListener(direct, bridge);
        next.addOnFailureListener(direct, bridge);
        next.addOnCanceledListener(direct, bridge);
    }
}
