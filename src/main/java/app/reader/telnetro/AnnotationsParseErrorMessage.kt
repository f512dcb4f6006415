/*
 * Supplies the fixed log message used when annotation loading throws an exception.
 */
package app.reader.telnetro

internal object AnnotationsParseErrorMessage : () -> Any {

    override fun invoke() = "Unable to parse annotations"
}
