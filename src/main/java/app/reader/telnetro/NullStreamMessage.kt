/*
 * Supplies the log message used when the annotations resource yields no input stream.
 */
package app.reader.telnetro

internal object NullStreamMessage : () -> Any {

    override fun invoke() = "Unable to parse annotations: Annotations InputStream is null"
}
