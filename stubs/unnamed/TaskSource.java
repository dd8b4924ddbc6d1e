/*
 * Stand-in for the SDK's task completion source (missing from the first commit): the side that
 * completes its task, once.
 */
package unnamed;

import androidx.annotation.NonNull;

public class TaskSource<TResult> {
    public final Task2<TResult> task = new Task2<>();

    public void setResult(TResult result) {
        task.complete(result, null, false);
    }

    public void setException(@NonNull Exception exception) {
        task.complete(null, exception, false);
    }

    public void setCanceled() {
        task.complete(null, null, true);
    }
}
