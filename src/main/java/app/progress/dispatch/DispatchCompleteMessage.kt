/*
 * Supplies the log text used once progress dispatching has completed.
 */
package app.progress.dispatch

internal object DispatchCompleteMessage : () -> String  {
    override fun invoke(): String = "Progress dispatching complete"
}
