/*
 * Lazily supplies the fixed log text for failing to queue processing download items.
 */
package app.downloads

object AddToQueueFailedLog : () -> Any {
    override fun invoke() = "Unable to add processing download items to queue"
}
