/*
 * Stand-in for Play services' Task: the outcome of a piece of work (a result, a failure or a
 * cancel) and the listeners it tells, each on its executor. unnamed.Task2 implements it.
 */
package com.google.android.gms.tasks;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {
    public abstract boolean isCanceled();

    @Nullable
    public abstract Exception getException();

    public abstract TResult getResult();

    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener);
}
