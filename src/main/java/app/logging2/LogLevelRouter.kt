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
        2 to LevelHandler(logger::v, logger::v),
        3 to LevelHandler(logger::d, logger::d),
        4 to LevelHandler(logger::i, logger::i),
        5 to LevelHandler(logger::w, logger::w),
        6 to LevelHandler(logger::e, logger::e)
    )
}
