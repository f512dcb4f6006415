/*
 * Lazily supplies a fixed message saying the download queue has no pending items.
 */
package app.downloads

object NoPendingItemsLog : () -> Any? {
    override fun invoke(): Any? {
        return "No pending items in download queue left"
    }
}
