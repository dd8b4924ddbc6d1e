/*
 * Stand-in for the SDK's task completion listener (missing from the first commit): told once its
 * task is complete.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface TaskCompletionHandler<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
