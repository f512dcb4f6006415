/*
 * Returns the fixed log text for a server that reports no content left to send.
 */
package app.download

internal object NoContentLeftMessage : () -> Any? {
    override fun invoke() = "Server reports that no content left for download. File is probably loaded."
}
