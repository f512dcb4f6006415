package app.coroutine;

import kotlin.jvm.functions.Function2;

import uf.m_2;
import uf.x_2;

import wg.j_2;

/**
 * Starts a coroutine without blocking the calling thread.
 *
 */
public final class CoroutineStarter {

    /**
     * Creates the coroutine for the block, intercepts it and resumes it with {@code Unit}.
     * If that fails, the completion is resumed with the failure and the error is rethrown.
     *
     * @param block the block to run.
     * @param boundedCoroutine the receiver of the block.
     * @param emitter the completion of the coroutine.
     */
    public static void startCoroutine(
            final Function2 block,
            final rg.a_2 boundedCoroutine,
            final rg.a_2 emitter
    ) {
        // Creating and resuming are both covered here, so a failure in either reaches the emitter
        // and then the caller.
        try {
            final zf.d_2 interceptedCoroutine = u.a_2.i(u.a_2.e(boundedCoroutine, emitter, block));
            j_2.a(
                    interceptedCoroutine,
                    x_2.a,
                    null
            );
        } catch (final Throwable throwable) {
            // The emitter is completed with the failure before the rethrow, so anything waiting on
            // it is not left suspended.
            emitter.resumeWith(m_2.a(throwable));
            throw throwable;
        }
    }
}
