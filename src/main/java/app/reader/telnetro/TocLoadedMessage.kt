/*
 * Builds the success log message, naming the item by its model's hash code, or 0.
 */
package app.reader.telnetro

/**
 * Message lambda for TOC successful load.
 */
internal class TocLoadedMessage(
    private val presenter: PublicationRenderer
) : () -> Any {
    override fun invoke(): Any {
        return "Table of contents has been loaded successfully. Item: ${presenter.publicationModel?.hashCode() ?: 0}"
    }
}
