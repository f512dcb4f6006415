package connection

import concurrent.Task
import support.Util

/**
 * This class performs cleanup and removes connections in a [ConnectionPool].
 */
class IdleConnectionCleaner(private val pool: ConnectionPool, name: String) : Task(name, true) {
    /**
     * Returns nanoseconds until the next run: 0 to run again now, the time left until an expiry,
     * or -1 when the pool holds no connections.
     */
    override fun runOnce(): Long {
        val now = System.nanoTime()

        var inUseConnectionCount = 0

        var idleConnectionCount = 0
        var longestIdleConnection: RealConnection? = null
        // Starts at MIN_VALUE so the first idle connection always becomes the longest-idle
        // candidate.
        var longestIdleDurationNs = Long.MIN_VALUE

        // Count in-use connections and find the longest-idle one.
        for (connection in pool.connections) {
            synchronized(connection) {
                if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
                    inUseConnectionCount++
                } else {
                    idleConnectionCount++

                    val idleDurationNs = now - connection.idleAtNanos
                    if (idleDurationNs > longestIdleDurationNs) {
                        longestIdleDurationNs = idleDurationNs
                        longestIdleConnection = connection
                    }
                }
            }
        }

        val keepAliveDurationNs = pool.keepAliveDurationNs
        val maxIdleConnections = pool.maxIdleConnections

        return when {
            // If the connection is past the keep-alive timeout,
            // or we have too many idle connections,
            // remove this connection, and return 0 to repeat garbage collection now.
            longestIdleDurationNs >= keepAliveDurationNs ||
                idleConnectionCount > maxIdleConnections -> {
                val connection = longestIdleConnection!!
                synchronized(connection) {
                    // The sum equals now only if idleAtNanos is unchanged since the scan. Any
                    // allocation or new idle time means the connection was reused, so it is kept.
                    if (connection.allocations.isNotEmpty() ||
                        connection.idleAtNanos + longestIdleDurationNs != now
                    ) {
                        // The connection is no longer idle; run again immediately.
                        return 0L
                    }
                    connection.noNewExchanges = true
                    pool.connections.remove(connection)
                }
                // The socket is closed after the connection has left the pool and its lock is
                // released.
                Util.closeQuietly(connection.socket!!)

                if (pool.connections.isEmpty()) {
                    pool.cleanupQueue.runNow()
                }

                // Clean up again immediately.
                0L
            }

            // An idle connection reaches the keep-alive timeout later; check again then.
            idleConnectionCount > 0 -> {
                // For example, a 300 s keep-alive and 120 s longest idle give a 180 s wait, when
                // that connection would expire.
                keepAliveDurationNs - longestIdleDurationNs
            }

            // All connections are in use; check again after the keep-alive duration.
            inUseConnectionCount > 0 -> {
                // A connection in use now can expire no sooner than a full keep-alive after it
                // turns idle.
                keepAliveDurationNs
            }

            // We have no idle or in-use connections.
            else -> {
                -1L
            }
        }
    }
}
