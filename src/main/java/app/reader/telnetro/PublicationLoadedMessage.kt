/*
 * Supplies the log text for a loaded publication, identifying the item only by its hash code.
 */
package app.reader.telnetro

import reader.ReaderEngineItem

class PublicationLoadedMessage(private val publication: ReaderEngineItem) : () -> Any {
    override fun invoke(): Any {
        return "Publication loaded successfully (${publication.hashCode()})"
    }
}
