package app.executor

import dispatch.DispatcherRepository
import g6.g_2
import g6.j_2
import g6.v_2
import g6.x_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import threading.NamedThreadFactory
import y1.a_2

class ExecutorFactory : j_2, a_2 {

    override fun h() {
    }

    override fun j(v: v_2?) {
    }

    /**
     * Returns a new g_2 on every call, whatever sizes are requested.
     */
    override fun n(minSize: Int, maxSize: Int): x_2 {
        return g_2()
    }

    companion object {
        @JvmField
        var scheduler: DispatcherRepository? = null

        /**
         * Creates a fixed pool of 2 to 4 threads, one fewer than the available processors.
         */
        @JvmStatic
        fun newThreadPool(daemon: Boolean): ExecutorService {
            val namedThreadFactory = NamedThreadFactory(daemon)
            // With 8 processors this gives max(2, min(7, 4)) = 4 threads. With 2 processors it
            // gives max(2, 1) = 2.
            val minThreads = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4))
            return Executors.newFixedThreadPool(minThreads, namedThreadFactory)
        }
    }
}
