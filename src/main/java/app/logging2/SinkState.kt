package app.logging2

import app.lazy.LogSink

/**
 * The registered sinks, each with its level router; replaced as a whole when a sink is added.
 */
internal class SinkState(val sinks: List<LogSink>) {
    val routers: List<LogLevelRouter> = sinks.map { LogLevelRouter(it) }
}
