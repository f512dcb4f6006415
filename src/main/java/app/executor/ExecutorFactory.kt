/*
 * Keeps a mutable static DispatcherRepository slot and builds fixed-size thread pools whose
 * threads come from NamedThreadFactory with the given daemon flag.
 */
package app.executor

import dispatch.DispatcherRepository
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import threading.NamedThreadFactory

internal class ExecutorFactory {

    companion object {
        @JvmField
        var scheduler: DispatcherRepository? = null

        /**
         * Creates a fixed pool of 2 to 4 threads, one fewer than the available processors.
         */
        @JvmStatic
        fun newThreadPool(daemon: Boolean): ExecutorService {
            val namedThreadFactory = NamedThreadFactory(daemon)
            // With 8 processors, min(7, 4) gives 4 threads; with 2 processors, min(1, 4) is raised
            // to 2; with 1 processor, 0 is also raised to 2.
            val minThreads = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4))
            return Executors.newFixedThreadPool(minThreads, namedThreadFactory)
        }
    }
}
