/*
 * Forwards each log level to the android.util.Log call of the same level, so records appear in
 * logcat under the given tag. The WithCause variants use Log's three-argument form, which appends
 * the throwable's stack trace to the text.
 */
package app.console

import android.util.Log
import app.lazy.LogSink

/**
 * Writes log records to the Android log (logcat).
 */
class ConsoleLogSink : LogSink {
    override val minLevel: Int? = null

    override fun logVerbose(tag: String, text: String, key: Long?) {
        Log.v(tag, text)
    }

    override fun logDebug(tag: String, text: String, key: Long?) {
        Log.d(tag, text)
    }

    override fun logInfo(tag: String, text: String, key: Long?) {
        Log.i(tag, text)
    }

    override fun logWarn(tag: String, text: String, key: Long?) {
        Log.w(tag, text)
    }

    override fun logError(tag: String, text: String, key: Long?) {
        Log.e(tag, text)
    }

    override fun logVerboseWithCause(cause: Throwable, tag: String, text: String, key: Long?) {
        Log.v(tag, text, cause)
    }

    override fun logDebugWithCause(cause: Throwable, tag: String, text: String, key: Long?) {
        Log.d(tag, text, cause)
    }

    override fun logInfoWithCause(cause: Throwable, tag: String, text: String, key: Long?) {
        Log.i(tag, text, cause)
    }

    override fun logWarnWithCause(cause: Throwable, tag: String, text: String, key: Long?) {
        Log.w(tag, text, cause)
    }

    override fun logErrorWithCause(cause: Throwable, tag: String, text: String, key: Long?) {
        Log.e(tag, text, cause)
    }
}
