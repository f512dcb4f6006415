package app.logging2

import app.lazy.LogSink

/**
 * Logger2 sends levels outside 2..6 to the error handler.
 */
internal class LogLevelRouter(
    val logger: LogSink
) {
    // Levels 2 (verbose) to 6 (error), each with a plain and a throwable handler
    val levelHandlers = mapOf(
        2 to LevelHandler(logger::logVerbose, logger::logVerboseWithCause),
        3 to LevelHandler(logger::logDebug, logger::logDebugWithCause),
        4 to LevelHandler(logger::logInfo, logger::logInfoWithCause),
        5 to LevelHandler(logger::logWarn, logger::logWarnWithCause),
        6 to LevelHandler(logger::logError, logger::logErrorWithCause)
    )
}
