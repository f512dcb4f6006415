/*
 * Suspends a coroutine until a task finishes and returns its result. A task already complete is
 * answered at once; otherwise the coroutine waits on a cancellable continuation that
 * ResumeOnCompleteListener resumes.
 */
package tasks;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import intrinsics.CoroutineSingletons;

import playtasks.Task;

import coroutinescore.CancellableContinuationImpl;

import util.JsonFieldWriter;

public final class TaskAwaitKt {
    public static final Object await(Task task, ContinuationImpl continuation) {
        try {
            Object result;
            if (task.isComplete()) {
                Exception exception = task.getException();
                if (exception != null) {
                    throw exception;
                } else if (task.isCanceled()) {
                    // Cancellation without an exception surfaces as CancellationException,
                    // matching how the listener cancels the continuation.
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                } else {
                    result = task.getResult();
                }
            } else {
                CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl<>(1, JsonFieldWriter.intercepted(continuation));
                cancellableContinuation.initCancellability();
                // DirectExecutor makes the listener run on whichever thread completes the task,
                // with no hop to another thread.
                task.addOnCompleteListener(DirectExecutor.INSTANCE, new ResumeOnCompleteListener<>(cancellableContinuation));
                // Yields the suspended marker if the task has not finished yet, so the caller
                // suspends; otherwise the value already delivered.
                result = cancellableContinuation.getResult();
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

 }
