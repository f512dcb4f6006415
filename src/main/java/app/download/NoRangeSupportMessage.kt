/*
 * Returns the fixed log text reporting that the server rejects range requests.
 */
package app.download

internal object NoRangeSupportMessage: () -> Any? {
    override fun invoke() = "Server does not support range requests"
}
