/*
 * Runnable that, when run, calls trySelect on its stored select instance, passing the stored
 * deadline as the token and Unit as the result.
 */
package app.coroutine.dispatch;

import kotlin.Unit;

public final class ResumeTask implements Runnable {
    public final SelectInstance target;
    public final Deadline token;

    public ResumeTask(SelectInstance selectInstance, Deadline deadline) {
        this.target = selectInstance;
        this.token = deadline;
    }

    @Override
    public final void run() {
        target.trySelect(token, Unit.INSTANCE);
    }
}
