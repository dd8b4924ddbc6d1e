/*
 * Checks ContinuationBridge, which runs a SuccessContinuation on a chosen executor once its input
 * completes and copies the continuation task's result, failure or cancellation into a TaskSource.
 * It also checks DirectExecutorProvider and TaskQueue. continueOn wires a bridge to a fresh output
 * source and hands it an input through onComplete.
 */
package unnamed.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import org.junit.Test;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;

import unnamed.ContinuationBridge;
import unnamed.DirectExecutorProvider;
import unnamed.TaskQueue;
import unnamed.TaskSource;

public class TaskContinuationTest {
    static TaskSource<String> source(String result) {
        TaskSource<String> source = new TaskSource<>();
        source.setResult(result);
        return source;
    }

    static TaskSource<String> continueOn(Executor executor, Task<String> input, SuccessContinuation<String, String> continuation) {
        TaskSource<String> out = new TaskSource<>();
        new ContinuationBridge<>(executor, continuation, out).onComplete(input);
        return out;
    }

    @Test
    public void continuationRunsOnTheBridgeExecutorAndItsResultReachesTheSource() {
        Queue<Runnable> queued = new ArrayDeque<>();
        // This executor only queues, so the continuation runs when the test takes it off the
        // queue; until then out is incomplete.
        Executor later = queued::add;
        // The provider returns the executor it is given as is and refuses null.
        assertSame(later, DirectExecutorProvider.INSTANCE.a(later));
        assertThrows(NullPointerException.class, () -> DirectExecutorProvider.INSTANCE.a(null));

        TaskSource<String> out = continueOn(later, source("x").task, r -> source(r + "!").task);
        assertFalse(out.task.complete);
        queued.remove().run();
        assertEquals("x!", out.task.getResult());
    }

    @Test
    public void failureAndCancelReachTheSource() {
        Exception boom = new Exception();
        TaskSource<String> pending = new TaskSource<>();
        // Runnable::run runs the continuation at once, but its task is still pending, so out
        // completes only when pending fails, and it carries the same exception object.
        TaskSource<String> out = continueOn(Runnable::run, source("x").task, r -> pending.task);
        pending.setException(boom);
        assertSame(boom, out.task.getException());

        TaskSource<String> canceled = new TaskSource<>();
        canceled.setCanceled();
        assertTrue(continueOn(Runnable::run, source("x").task, r -> canceled.task).task.isCanceled());
    }

    @Test
    public void taskQueueDeliversEveryListenerOnceEvenWhenAddedDuringDrain() {
        TaskQueue<String> queue = new TaskQueue<>();
        Task<String> task = source("x").task;
        List<String> calls = new ArrayList<>();
        queue.drain(task);
        // The listener adds a listener and drains from inside a drain. The nested drain runs
        // nothing before first done, and later drains repeat nothing, so each listener fires once.
        queue.addListener(t -> {
            calls.add("first");
            queue.addListener(t2 -> calls.add("added"));
            queue.drain(t);
            calls.add("first done");
        });
        queue.drain(task);
        queue.drain(task);
        assertEquals(List.of("first", "first done", "added"), calls);
    }
}
