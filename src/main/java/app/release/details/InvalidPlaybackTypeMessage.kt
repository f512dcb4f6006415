/*
 * Builds the error text logged when the playback type result argument is missing or invalid.
 */
package app.release.details

internal class InvalidPlaybackTypeMessage(private val fragment: ReleaseDetailsFragment2) : () -> String {
    override fun invoke() = "Got invalid 'playback_item_type' argument value for '${fragment.streamOnlyOnWifiTag.value}' dialog result"
}
