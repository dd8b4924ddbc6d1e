/*
 * Links a finished task to a SuccessContinuation and to the TaskSource that stands for the
 * continuation's own result. When the first task completes, onComplete schedules a
 * ContinuationRunnable on the given executor with this bridge and that task. The outcome of the
 * continued work comes back through the success, failure and cancel listeners, and each one
 * settles source in exactly one way.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ContinuationBridge<TResult, TContinuationResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult>, TaskCompletionHandler<TResult> {
    public final Executor executor;
    public final SuccessContinuation<TResult, TContinuationResult> continuation;
    public final TaskSource<TContinuationResult> source;

    public ContinuationBridge(@NonNull Executor executor, @NonNull SuccessContinuation<TResult, TContinuationResult> continuation, @NonNull TaskSource<TContinuationResult> source) {
        this.executor = executor;
        this.continuation = continuation;
        this.source = source;
    }

    /**
     * Static accessor that hands the stored continuation to code that holds only the bridge.
     */
    public static SuccessContinuation getContinuation(ContinuationBridge bridge) {
        return bridge.continuation;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        // The work is scheduled rather than run inline, so the Executor passed in decides which
        // thread runs the continuation.
        executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public final void onCanceled() {
        source.setCanceled();
    }

    @Override
    public final void onFailure(@NonNull Exception exception) {
        source.setException(exception);
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        source.setResult(result);
    }
}
