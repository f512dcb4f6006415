package app.lazy

/**
 * A destination of log records. Levels follow android.util.Log, from 2 (verbose) to 6 (error);
 * key is the origin of the record, or null.
 */
interface LogSink {
    /** The lowest level this sink takes; null means the logger's default level. */
    val minLevel: Int?

    fun logVerbose(tag: String, text: String, key: Long?)

    fun logDebug(tag: String, text: String, key: Long?)

    fun logInfo(tag: String, text: String, key: Long?)

    fun logWarn(tag: String, text: String, key: Long?)

    fun logError(tag: String, text: String, key: Long?)

    fun logVerboseWithCause(cause: Throwable, tag: String, text: String, key: Long?)

    fun logDebugWithCause(cause: Throwable, tag: String, text: String, key: Long?)

    fun logInfoWithCause(cause: Throwable, tag: String, text: String, key: Long?)

    fun logWarnWithCause(cause: Throwable, tag: String, text: String, key: Long?)

    fun logErrorWithCause(cause: Throwable, tag: String, text: String, key: Long?)
}
