/*
 * Supplies, when invoked, a log message saying playback start is skipped because a release has no
 * tracks.
 */
package app.playback

class EmptyTrackListMessage(private val releaseId: String) : () -> Any {
    override fun invoke() = "Track list is empty for release $releaseId, skipping playback initiation"
}
