/*
 * Builds a debug message naming the URL whose size is being fetched, formatted only when invoked.
 */
package data.source

internal class SizeRetrievalMessage(private val url: String) : () -> Any {
    override fun invoke() = "Retrieving the content size for $url"
}
