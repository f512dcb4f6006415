/*
 * Returns the fixed log text reporting deletion of an existing file before a fresh download.
 */
package app.download

internal object RemoveExistingFileMessage : () -> Any? {
    override fun invoke() = "Removing existing file before fresh download"
}
