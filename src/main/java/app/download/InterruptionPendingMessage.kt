/*
 * Builds log text announcing that an interruption is pending for the given query.
 */
package app.download

internal class InterruptionPendingMessage(val query: String) : () -> Any? {
    override fun invoke() = "Item download interruption pending: $query"
}
