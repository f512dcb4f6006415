/*
 * Supplies the log message for seeking before the page-progression timeline exists.
 */
package app.reader.telnetro

internal object UninitializedTimelineMessage : () -> Any {

    override fun invoke() = "Attempting to seek on uninitialized page progression timeline"
}
