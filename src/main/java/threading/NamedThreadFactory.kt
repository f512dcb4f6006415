package threading

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Makes the threads of the app's fixed pools, numbered in creation order; [daemon] threads don't
 * keep the process alive.
 */
class NamedThreadFactory(private val daemon: Boolean) : ThreadFactory {

    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "pool-thread-" + count.incrementAndGet()).apply { isDaemon = daemon }
}
