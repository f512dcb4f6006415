/*
 * Lazily supplies a fixed message saying retries ran out and the item failed.
 */
package app.downloads

object RetryLimitLog : () -> Any? {
    override fun invoke(): Any? {
        return "Download retry attempts exceeded, marking item as failed"
    }
}
