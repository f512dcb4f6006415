/*
 * Reports a problem event describing what is playing now, combining the synced playback report
 * with the first tracker state.
 */
package no.rensavo.data.common.analytics

import playback2.ReleasePlaybackItem

internal class LogReportProblem(private val beatEventTracker: BeatEventTracker) {
    suspend operator fun invoke() {
        val report = beatEventTracker.syncPlaybackState()
        val bundle = beatEventTracker.awaitFirstState()
        // Every field may be null; the track id is set only when the playback item is a
        // ReleasePlaybackItem.
        val event = Event.ReportProblem(
            nowPlayingReleaseId = bundle?.release?.id,
            nowPlayingReleaseProgress = report?.absolutePosition,
            nowPlayingReleaseTitle = bundle?.release?.title,
            nowPlayingTrackId = (report?.item as? ReleasePlaybackItem)?.trackId,
            nowPlayingTrackProgress = report?.itemPosition,
        )
        beatEventTracker.dispatchEvent(event)
    }
}
