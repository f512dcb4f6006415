/*
 * Ends a suspended page lookup when the timeline reports a failure. It resumes with null, so the
 * section gets no number instead of an exception.
 */
package app.reader.telnetro

import com.telnetro.readingsystem.exception.TelnetroException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Error callback lambda for timeline position fetch.
 */
internal class TimelineErrorCallback(
    private val continuation: Continuation<Int?>
) : (TelnetroException) -> Unit {
    override fun invoke(error: TelnetroException) {
        continuation.resume(null)
    }
}
