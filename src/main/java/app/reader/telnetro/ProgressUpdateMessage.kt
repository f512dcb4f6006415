/*
 * Builds a log message for a progress update, naming the item by its model's hash code, or 0
 * without a model.
 */
package app.reader.telnetro

import reader.ReadingProgress

/**
 * Message lambda for progress update.
 */
internal class ProgressUpdateMessage(
    private val presenter: PublicationRenderer,
    private val progress: ReadingProgress
) : () -> Any {
    override fun invoke(): Any {
        return "Progress update for item ${presenter.publicationModel?.hashCode() ?: 0}: $progress"
    }
}
