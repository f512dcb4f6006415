/*
 * Wraps a prebuilt string as a log-message supplier.
 */
package app.playback

class ReleaseMessage(private val message: String) : () -> Any {
    override fun invoke() = message
}
