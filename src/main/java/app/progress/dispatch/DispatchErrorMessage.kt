/*
 * Supplies the log text for a failure while dispatching pending progress.
 */
package app.progress.dispatch

internal object DispatchErrorMessage : () -> String  {
    override fun invoke(): String = "Error while dispatching pending progress records"
}
