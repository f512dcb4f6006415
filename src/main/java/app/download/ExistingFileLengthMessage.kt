/*
 * Builds log text with the byte length of a destination file that already exists.
 */
package app.download

internal class ExistingFileLengthMessage(val length: Long) : () -> Any? {
    override fun invoke() = "Destination file already exists with length $length"
}
