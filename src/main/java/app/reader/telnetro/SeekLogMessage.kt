/*
 * Builds a seek log line with the page index and the hash of the renderer's publication model, or
 * 0 when no model is set.
 */
package app.reader.telnetro

internal class SeekLogMessage(private val pageIndex: Int, private val renderer: PublicationRenderer): () -> Any {

    override fun invoke(): Any {
        return buildString {
            append("Seeking to page index ")
            append(pageIndex)
            append(" (")
            append(renderer.publicationModel?.hashCode() ?: 0)
            append(')')
        }
    }
}
