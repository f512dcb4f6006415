/*
 * Builds log text announcing the start of a download for the given query.
 */
package app.download

internal class InitiationMessage(val query: String) : () -> Any? {
    override fun invoke() = "File download initiation: $query"
}
