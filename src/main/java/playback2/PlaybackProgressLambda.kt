/*
 * Gives an interactor progress for a state holder, preferring in-memory active progress and
 * otherwise falling back to repository details and analytics metadata.
 */
package playback2

import app.model.PlaybackStateSets
import app.model.ProgressInfo
import flow.firstValue
import timeutils.secondsToMillis

/**
 * Builds the progress for the given state: from the active item when it matches,
 * otherwise from the stored track details and the latest saved progress.
 */
internal suspend fun PlaybackInteractor2.playbackProgress(
    activeProgress: ActivePlaybackProgress?,
    it: PlaybackStateHolder
): PlaybackProgress? {
    // Idle states never yield progress, even when an active item exists.
    if (PlaybackStateSets.idleStates.contains(it.state)) return null
    return when {
        // A holder with no item id is treated as the active item. If both ids are null they
        // compare equal, and the null item below then gives null.
        it.itemId == activeProgress?.item?.itemId || it.itemId == null -> {
            val item = activeProgress?.item ?: return null
            PlaybackProgress.PlaybackProgressFactory.createProgress(
                source = item.itemType,
                releaseId = item.itemId,
                trackPosition = activeProgress.itemPosition,
                absolutePosition = activeProgress.absolutePosition,
                absolutePositionMillis = activeProgress.absolutePositionMillis,
                totalDuration = activeProgress.totalDuration,
                trackId = (item as? ReleasePlaybackItem)?.trackId
            )
        }
        else -> {
            // In this branch itemId is known to be non-null, because the first condition ruled out
            // null.
            val details = trackRepository.fetchDetails(it.itemId)
            // Only the first metadata value for this item and user is read. Media info of another
            // kind leaves progress null, so the factory returns null.
            val progress = playbackAnalytics.observeMetadata(
                it.itemId,
                userProvider.userIdFlow()
            ).firstValue()?.mediaInfo as? ProgressInfo.PlaybackInfo

            // The release position is converted with secondsToMillis, so the stored position is
            // treated as seconds.
            PlaybackProgress.PlaybackProgressFactory.createProgress(
                trackId = details?.trackId,
                releaseId = it.itemId,
                totalDuration = progress?.duration,
                absolutePosition = progress?.releasePosition,
                absolutePositionMillis = progress?.releasePosition?.secondsToMillis(),
                trackPosition = details?.trackPosition,
                source = it.itemType
            )
        }
    }
}
