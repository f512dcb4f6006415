/*
 * Returns the fixed log text reporting that the destination file does not exist yet.
 */
package app.download

internal object FileNotExistsMessage : () -> Any? {
    override fun invoke() = "Destination file is not exists yet"
}
