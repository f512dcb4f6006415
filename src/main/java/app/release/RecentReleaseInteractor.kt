/*
 * Decides what to do with the user's last release when neither playback nor the reader is busy. It
 * takes one snapshot of each flow with first(), then resolves the user id, the stored preference
 * and the cached release type in turn. Content types resume sync and resubmit the last played
 * release. E_BOOK stops playback and then pulls user changes. Any other value, null included, is
 * logged and ignored.
 */
package app.release

import api.ActionFlowSource
import api.UserSyncApi
import app.model.ContentTypeSets
import app.model.PlaybackStateSets
import app.model.ReleaseType
import kotlinx.coroutines.flow.first
import logging.logError
import logging.logVerbose
import playback2.PlaybackInteractor
import playback2.PlayerViewState
import app.release2.ReleaseRepositoryImpl
import app.session2.UserIdFlowFactory

class RecentReleaseInteractor(
    private val playbackController: PlaybackInteractor,
    private val releaseStatusStore: UserSyncApi,
    private val readerStateDispatcher: ActionFlowSource,
    private val releaseRepository: ReleaseRepositoryImpl,
    private val settingsProvider: UserIdFlowFactory,
    private val playbackStateDispatcher: PlayerViewState,
) {
    suspend fun submitLastRelease() {
        // A null UI state gives a null state, which counts as inactive unless activeStates
        // contains null.
        val isActive = playbackStateDispatcher.uiState.first()?.state in PlaybackStateSets.activeStates
        val isBookmarking = readerStateDispatcher.bookmarkFlow.first()
        if (isActive || isBookmarking) {
            logVerbose { "Playback or reader is active, skipping submission" }
            return
        }
        val userId = settingsProvider.userIdFlow().first()
        val preference = releaseRepository.fetchPreference(userId)
        val cachedRelease = preference?.let { releaseRepository.fetchUserState(it) }
        // Only the E_BOOK branch falls through to fetchUserChanges, because the other two branches
        // return first.
        when (cachedRelease) {
            in ContentTypeSets.contentTypes -> {
                releaseStatusStore.setSyncPaused(false)
                playbackController.submitLastPlayedRelease()
                return
            }
            ReleaseType.E_BOOK -> playbackController.stop()
            else -> {
                logError { "Can't submit last release of unknown type: $cachedRelease" }
                return
            }
        }
        releaseStatusStore.fetchUserChanges()
    }
}
