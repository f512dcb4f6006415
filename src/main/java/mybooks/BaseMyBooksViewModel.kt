/*
 * Backs a my-books screen: it exposes the playback state, the recent releases, the current route
 * and the selected highlight as LiveData, and it routes taps on releases. Playable taps go through
 * toggleOrPlayRelease, which turns each kind of playback failure into a one-shot event or into
 * handleError. A metered-network failure posts the release id on playRequests.
 * confirmStreamOnMeteredNetwork then turns off the Wi-Fi-only streaming setting and retries the
 * same release. fetchRecentReleases refreshes the list and brackets the network call with
 * loadingState.
 */
package mybooks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.content3.ActivePlaybackItemViewData
import app.livedata.postUnit
import app.logging.PlaybackCommand
import app.mapping3.ReleaseMappers
import app.model.ContentTypeSets
import app.model.ReleaseType
import app.mybooks.MyBooksInteractor
import app.navigation3.HomeNavigator
import app.navigation5.LazyScreenFactory
import app.profile.ProfileInteractor
import app.release.ReleaseListKey
import app.release.ReleaseSelectionCriteria
import app.release.RecentReleaseInteractor
import app.settings.SettingsInteractor
import app.subnav.NavContainerStateDispatcher
import app.viewmodel.base.BaseViewModel
import errors.MeteredNetworkError
import errors.OfflineAccessError
import errors.OnlineAccessError
import liveevent.LiveEvent
import flow.distinct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.logError
import playback2.PlaybackInteractor2
import playback2.PlaybackActiveStateFlow
import app.release.ReleaseDirection
import kotlinx.coroutines.flow.filterNotNull
import result.Result

abstract class BaseMyBooksViewModel(
    val router: HomeNavigator,
    protected val releaseFetcher: MyBooksInteractor,
    protected val bookRepository: PlaybackInteractor2,
    protected val meteredNetworkConfirmer: SettingsInteractor,
    protected val prefetcher: RecentReleaseInteractor,
    navContainerStateDispatcher: NavContainerStateDispatcher,
    profileInteractor: ProfileInteractor,
) : BaseViewModel() {

    /**
     * Carries the id of a release whose playback failed with MeteredNetworkError, so the same id
     * can be passed back to confirmStreamOnMeteredNetwork.
     */
    val playRequests = LiveEvent<String>()

    val offlineEvent = LiveEvent<Unit>()

    val premiumRequiredEvent = LiveEvent<Unit>()

    /**
     * Posted true before the fetch in fetchRecentReleases and false in its finally block, so it
     * resets even when the fetch throws.
     */
    val loadingState = MutableLiveData<Boolean>()

    /**
     * combine emits only after both flows have produced a value, and then again on each change of
     * either one. Null UI states are dropped before the active flag is derived.
     */
    val confirmStreamRequest =
        bookRepository
            .playbackActiveItemId
            .combine(
                PlaybackActiveStateFlow(bookRepository.playbackStateDispatcher.uiState.filterNotNull())
                    .distinct(),
            ) { bookId: String, isActive: Boolean ->
                ActivePlaybackItemViewData(
                    releaseId = bookId,
                    isActive = isActive,
                )
            }
            .asLiveData(Dispatchers.IO)

    /**
     * Watches the Trending list for the current user id, with media, download, progress and
     * finished data attached; distinct suppresses repeated equal emissions.
     */
    val recentReleases =
        releaseFetcher.repository
            .observeByContext(
                userIdFlow = releaseFetcher.sessionProvider.userIdFlow(),
                criteria =
                    ReleaseSelectionCriteria(
                        releaseContext = ReleaseListKey.Trending,
                        includeMediaInfo = true,
                        includeDownloadStatus = true,
                        includeActiveDownloadsProgress = true,
                        includeFinishedStatus = true,
                    ),
            )
            .distinct()
            .asLiveData(Dispatchers.IO)

    val currentRoute = navContainerStateDispatcher.routeFlow().asLiveData()

    val selectedBook =
        profileInteractor.observeProfiles()
            .distinct()
            .map { profile ->
                profile?.let {
                    // A null profile stays null, so selectedBook can emit null.
                    ReleaseMappers.highlightMapper(profile, null)
                }
            }
            .asLiveData(Dispatchers.IO)

    /**
     * Only an Error result is acted on. OnlineAccessError goes to premiumRequiredEvent only when
     * onlineRequired is true; otherwise it falls through to handleError.
     */
    private suspend fun toggleOrPlayRelease(releaseId: String) {
        val result = bookRepository.toggleOrPlayRelease(releaseId, PlaybackCommand.MY_BOOKS_SCREEN)
        if (result is Result.Error) {
            val error = result.error
            when {
                error is MeteredNetworkError -> {
                    playRequests.postValue(releaseId)
                }

                error is OfflineAccessError -> offlineEvent.postUnit()

                error is OnlineAccessError && error.onlineRequired -> premiumRequiredEvent.postUnit()

                else -> handleError(error)
            }
        }
    }

    /**
     * The first submitLastRelease runs outside the try, so if it throws, loadingState is never
     * set. It runs again only after a successful fetch.
     */
    suspend fun fetchRecentReleases() {
        prefetcher.submitLastRelease()
        try {
            loadingState.postValue(true)
            val fetchResult = releaseFetcher.fetchRecentReleases()
            if (fetchResult is Result.Success) prefetcher.submitLastRelease()
            if (fetchResult is Result.Error) handleError(fetchResult.error)
        } finally {
            loadingState.postValue(false)
        }
    }

    /**
     * The inner launch starts only after the setting update returns, so the retry sees Wi-Fi-only
     * streaming already turned off.
     */
    fun confirmStreamOnMeteredNetwork(releaseId: String) {
        viewModelScope.launch {
            meteredNetworkConfirmer.updateStreamOnlyOnWifiSetting(false)
            viewModelScope.launch(Dispatchers.Default) {
                toggleOrPlayRelease(releaseId)
            }
        }
    }

    internal fun performReleaseAction(
        releaseId: String,
        type: ReleaseType,
    ) {
        // contentTypes is checked first, so a type in that set plays even if it also matches a
        // later branch.
        when {
            type in ContentTypeSets.contentTypes -> viewModelScope.launch(Dispatchers.Default) {
                toggleOrPlayRelease(releaseId)
            }

            // E-books open a screen built lazily from ReleaseDirection instead of starting
            // playback.
            type == ReleaseType.E_BOOK -> {
                router.forward(
                    LazyScreenFactory(
                        factoryCreator = ReleaseDirection(releaseId, null),
                    ),
                )
            }

            else -> logError { "Can't perform release action for unknown release type" }
        }
    }
}
