/*
 * Builds a debug message naming the byte range being loaded, formatted only when invoked.
 */
package data.source

internal class ChunkLoadMessage(private val start: Long, private val end: Long) : () -> Any {
    override fun invoke() = "Loading chunk $start - $end"
}
