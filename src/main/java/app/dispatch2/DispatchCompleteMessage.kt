/*
 * Fixed log text for finished dispatching, given as a () -> String supplier.
 */
package app.dispatch2

internal object DispatchCompleteMessage : () -> String {

    override fun invoke(): String = "Report dispatching complete"
}
