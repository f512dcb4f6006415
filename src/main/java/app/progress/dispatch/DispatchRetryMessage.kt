/*
 * Supplies the log text for an incomplete dispatch that requests a retry.
 */
package app.progress.dispatch

internal object DispatchRetryMessage : () -> String  {
    override fun invoke(): String = "Unable to complete progress dispatch, requesting retry"
}
