/*
 * Returns the fixed log text reporting that the destination file could not be cleaned up.
 */
package app.download

internal object CleanupFailedMessage : () -> Any? {
    override fun invoke() = "Unable to cleanup destination file"
}
