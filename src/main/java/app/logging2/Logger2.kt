/*
 * Process-wide logger that, when no override sink is set, fans each call out to the routers of the
 * current SinkState. addSink swaps in a whole new SinkState. logToSinks reads it without locking,
 * keeps the routers whose minimum level allows the call and uses each router's handler for that
 * level.
 */
package app.logging2

import logging.logError
import app.lazy.LazyString
import app.lazy.LogSink
import java.util.concurrent.atomic.AtomicReference

internal object Logger2 {
    @JvmField
    var defaultLevel = 0

    @JvmField
    val sinkState = AtomicReference<SinkState?>(null)

    @JvmField
    val overrideSink = AtomicReference<OverrideSink?>(null)

    @JvmStatic
    fun log(
        level: Int,
        tag: String,
        origin: Long?,
        message: () -> Any?,
        throwable: Throwable?
    ) {
        if (overrideSink.get().let { it != null }) {
            logWithOverride(level, origin, tag, message, throwable)
        } else {
            logToSinks(
                level,
                origin,
                tag,
                message,
                throwable
            )
        }
    }

    /**
     * Appends via plus into a new list, and the lock keeps concurrent adds from losing one between
     * get and set.
     */
    @Synchronized
    fun addSink(sink: LogSink) {
        sinkState.set(
            SinkState(
                sinks = when (val currentSinks = sinkState.get()?.sinks) {
                    null -> listOf(sink)
                    else -> currentSinks.plus(sink)
                }
            )
        )
    }

    private fun logWithOverride(
        level: Int,
        origin: Long?,
        tag: String,
        message: () -> Any?,
        throwable: Throwable?
    ) {
        TODO("Needs implementing !!!")
    }

    private fun logToSinks(
        level: Int,
        origin: Long?,
        tag: String,
        message: () -> Any?,
        throwable: Throwable?
    ) {
        val lazyMessage = LazyString(message)
        // With defaultLevel 0, a router lacking minLevel passes at level 3, while one with
        // minLevel 5 is dropped at level 4. An empty result stops logging.
        sinkState.get()
            ?.let { currentState ->
                // Filter out routers with levelThreshold > logLevel
                currentState.routers
                    .filterTo(ArrayList()) { router ->
                        (router.logger.minLevel ?: defaultLevel) <= level
                    }
                    .takeIf { it.isNotEmpty() }
            }?.forEach { router ->
                with(router.levelHandlers) {
                    get(level) ?: run {
                        // Levels missing from the router's 2 to 6 map, such as 7, are reported and
                        // then sent to the error handlers.
                        router.logError {
                            "No function found for log level $level" +
                                    "; redirecting to error level"
                        }
                        with(router.logger) {
                            LevelHandler(this::logError, this::logErrorWithCause)
                        }
                    }
                }.apply {
                    // Text is requested only per router, and never when no router passes the
                    // filter.
                    val msg = lazyMessage.toString()
                    when {
                        throwable == null -> plain(tag, msg, origin)
                        else -> withThrowable(throwable, tag, msg, origin)
                    }
                }
            }
    }

}
