/*
 * Lazily builds the session-closing log text, using the model's hash code or 0 when it is null.
 */
package app.reader.telnetro

internal class CloseSessionMessage(private val renderer: PublicationRenderer) : () -> Any {

    override fun invoke(): Any {
        return buildString {
            append("Closing session (")
            append(renderer.publicationModel?.hashCode() ?: 0)
            append(')')
        }
    }
}
