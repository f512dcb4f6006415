/*
 * Completion listener that resumes a suspended coroutine with a task's outcome: failure if the
 * task holds an exception, cancellation if it was cancelled without one, otherwise its result as
 * success.
 */
package tasks;

import playtasks.OnCompleteListener;
import playtasks.Task;

import coroutinescore.CancellableContinuation;
import coroutinescore.CancellableContinuationImpl;

import stdlib.ResultKt;

public final class ResumeOnCompleteListener<TResult> implements OnCompleteListener {
    public final CancellableContinuation<Object> continuation;

    public ResumeOnCompleteListener(CancellableContinuationImpl cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onComplete(Task task) {
        Exception e = task.getException();
        // The exception is checked before isCanceled, so a cancelled task that also holds an
        // exception resumes with failure.
        if (e == null) {
            if (task.isCanceled()) {
                this.continuation.cancel(null);
            } else {
                this.continuation.resumeWith(task.getResult());
            }
        } else {
            this.continuation.resumeWith(ResultKt.createFailure(e));
        }
    }
}
