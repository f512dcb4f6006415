/*
 * Returns the fixed log text for a download skipped because the file is already loaded.
 */
package app.download

internal object AlreadyLoadedMessage: () -> Any? {
    override fun invoke() = "Skipping, file already been loaded"
}
