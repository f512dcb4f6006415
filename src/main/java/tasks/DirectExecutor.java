package tasks;

import java.util.concurrent.Executor;

/**
 * Executor that runs each task on the calling thread before execute returns.
 */
public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
