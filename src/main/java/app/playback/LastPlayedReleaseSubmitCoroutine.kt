/*
 * Reconciles the player's active item with the user's latest stored progress, then submits the
 * last played release, resolves access to the stored release, or logs a skip. It reads the UI
 * state once and takes the first playback event only when that state is neither idle nor error. It
 * then reads the user id and fetches that user's progress details from the repository.
 */
package app.playback

import app.instance.ReaderUtils
import app.model.PlaybackStateSets
import flow.FlowUtils
import playback2.ReleasePlaybackItem
import playback2.ReleasePreviewPlaybackItem

class LastPlayedReleaseSubmitCoroutine(private val controller: PlaybackController) {

    suspend operator fun invoke() {
        val status = FlowUtils.firstValueOrNull(controller.playbackStateDispatcher.uiState)
        // A missing status has a null state, which is not in the idle or error set, so the first
        // event is still read.
        val active = when (status?.state) {
            in PlaybackStateSets.idleOrErrorStates -> null
            else -> FlowUtils.firstValue(controller.playbackStateDispatcher.events)
        }
        val userId = FlowUtils.firstValue(controller.userIdFlow)
        val latest = controller.mediaProgressRepository.fetchDetails(userId)
        when (val item = active?.item) {
            is ReleasePreviewPlaybackItem -> {
                // item is non-null only when active is, so active!! cannot fail here; a null
                // latest or null positionChangedAt gives null, which is not true, so nothing is
                // submitted.
                if (latest?.positionChangedAt?.let { active!!.changedAt.isBefore(it) } == true) {
                    controller.coordinator.submitLastPlayedRelease()
                }
            }
            else -> if ((item as? ReleasePlaybackItem)?.trackId == latest?.trackId && active?.itemPosition == latest?.trackPosition) {
                skipSubmission()
            } else latest?.releaseId?.let { controller.resolveAccess(it, userId) }
        }
    }

    private fun skipSubmission() {
        ReaderUtils.logVerbose(controller) { "Skipping release submission, active release is already on recent position" }
    }
}
