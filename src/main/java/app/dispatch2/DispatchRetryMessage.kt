/*
 * Fixed log text for a failed dispatch that asks for a retry, given as a supplier.
 */
package app.dispatch2

internal object DispatchRetryMessage : () -> String {

    override fun invoke(): String = "Unable to complete report dispatch, requesting retry"
}
