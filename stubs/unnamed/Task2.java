/*
 * Stand-in for the SDK's task (missing from the first commit). It completes once, with a result,
 * a failure or a cancel, and tells its listeners through a TaskQueue, each on its executor.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class Task2<TResult> extends Task<TResult> {
    public final Object lock = new Object();
    public final TaskQueue<TResult> listeners = new TaskQueue<>();
    public boolean complete;
    public boolean canceled;
    public TResult result;
    public Exception exception;

    public void complete(TResult result, Exception exception, boolean canceled) {
        synchronized (lock) {
            if (complete)
                throw new IllegalStateException("Task is already complete");
            this.complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
        }
        listeners.drain(this);
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /**
     * Unlike Play services' Task, whose getResult throws IllegalStateException before completion,
     * CancellationException after a cancel and RuntimeExecutionException after a failure, this
     * stub just returns the stored result, which is null in each of those cases.
     */
    @Override
    public TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return add(task -> {
            if (!task.isCanceled() && task.getException() == null)
                executor.execute(() -> listener.onSuccess(task.getResult()));
        });
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return add(task -> {
            Exception failure = task.getException();
            if (failure != null)
                executor.execute(() -> listener.onFailure(failure));
        });
    }

    @Override
    public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return add(task -> {
            if (task.isCanceled())
                executor.execute(listener::onCanceled);
        });
    }

    private Task<TResult> add(TaskCompletionHandler<TResult> listener) {
        listeners.addListener(listener);
        synchronized (lock) {
            if (!complete)
                return this;
        }
        listeners.drain(this);
        return this;
    }
}
