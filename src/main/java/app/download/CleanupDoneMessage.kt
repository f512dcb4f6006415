/*
 * Returns the fixed log text reporting that the destination file was cleaned up.
 */
package app.download

internal object CleanupDoneMessage : () -> Any? {
    override fun invoke() = "Destination file cleanup done"
}
