/*
 * Fixed log text for errors while dispatching pending records, given as a supplier.
 */
package app.dispatch2

internal object PendingDispatchErrorMessage : () -> String {

    override fun invoke(): String = "Error while dispatching pending report records"
}
