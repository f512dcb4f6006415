/*
 * Turns playback-interactor flows into LiveData for the player screen and exposes one-shot
 * LiveEvents for screen actions. The current release, the active item's bookmarks, playback speed,
 * progress and item type all come from playerRepository. Three of them read its dispatcher's
 * non-null uiState. Each is deduplicated, and most are collected on the IO dispatcher. Role-gated
 * actions and API errors are routed to events the screen observes.
 */
package no.rensavo.presentation.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.errors.ApiError
import app.auth3.AuthInteractor
import kotlinx.coroutines.flow.map
import app.bookmark.BookmarkInteractor
import app.bookmark.FilteringFlow
import app.bookmark.StringMapFlow
import cache.CacheHolder
import app.download3.ReleaseFetcher
import errors.MeteredNetworkError
import errors.OfflineAccessError
import errors.OnlineAccessError
import liveevent.LiveEvent
import app.release.features.ReleaseFeaturesInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.livedata.postUnit
import app.model.Bookmark
import app.model.ReleaseBundle
import app.navigation3.HomeNavigator
import playback2.playbackProgress
import playback2.PlaybackActiveItemTypeFlow
import playback2.PlaybackInteractor2
import playback2.PlaybackItemType
import playback2.PlaybackProgress
import kotlinx.coroutines.flow.flatMapLatest
import app.progress4.MediaProgressInteractor
import app.release.RecentReleaseInteractor
import app.settings.SettingsInteractor
import player.ui.SleepModeState
import player.ui.ObserveActiveItemIdCoroutine
import app.viewmodel.base.BaseViewModel

class PlayerViewModel(
    val router: HomeNavigator,
    val sourceRepository: BookmarkInteractor,
    val playerRepository: PlaybackInteractor2,
    val settingsStore: ReleaseFetcher,
    val preferences: SettingsInteractor,
    val roleChecker: AuthInteractor,
    val downloadManager: MediaProgressInteractor,
    val tracker: CacheHolder,
    val notifier: RecentReleaseInteractor,
    val preferencesStore: ReleaseFeaturesInteractor
) : BaseViewModel() {

    var playbackState: Job? = null
    var expandedJob: Job? = null
    var queueState: Job? = null
    var volumeState: Job? = null

    val roleDeniedEvent = LiveEvent<Unit>()
    val bookmarkCreatedEvent = LiveEvent<Unit>()
    val sleepTimerEvent = LiveEvent<SleepModeState>()
    val loginRequiredEvent = LiveEvent<Unit>()
    val pendingDialog = LiveEvent<PlaybackProgress>()
    val removeDownloadEvent = LiveEvent<String>()
    val cancelDownloadEvent = LiveEvent<String>()
    val errorMessage = LiveEvent<String>()
    val toastEvent = LiveEvent<Unit>()
    val dismissEvent = LiveEvent<Unit>()

    /**
     * Drops null releases and skips a release equal to the previous one, so observers are not
     * re-notified on repeated emissions.
     */
    val currentPlayback: LiveData<ReleaseBundle> =
        playerRepository.currentRelease()
            .filterNotNull()
            .distinctUntilChanged()
            .asLiveData(Dispatchers.IO)

    /**
     * Non-null, changed values from StringMapFlow are passed to observeBookmarks. flatMapLatest
     * cancels the previous bookmark stream when the value changes, and the second
     * distinctUntilChanged drops equal bookmark lists.
     */
    val episodes: LiveData<List<Bookmark>> =
        StringMapFlow(FilteringFlow(playerRepository.playbackStateDispatcher.uiState.filterNotNull()))
            .filterNotNull()
            .distinctUntilChanged()
            .flatMapLatest { sourceRepository.observeBookmarks(it) }
            .distinctUntilChanged()
            .asLiveData(Dispatchers.IO)

    /**
     * Mirrors playerRepository.playbackSpeed, deduplicated.
     */
    val progress: LiveData<Float> =
        playerRepository.playbackSpeed
            .distinctUntilChanged()
            .asLiveData(Dispatchers.IO)

    /**
     * Reads only the first session value. If it is true, action runs on this IO coroutine and so
     * off the main thread; if it is false, roleDeniedEvent is posted instead.
     */
    fun checkUserRoleAndExecute(action: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            if (roleChecker.getSession().first()) {
                action()
            } else {
                roleDeniedEvent.postUnit()
            }
        }
    }

    /**
     * Recomputes whenever either source emits, but combine waits until both have emitted once.
     * Nulls are deduplicated and then dropped. asLiveData uses its default context here, not IO.
     */
    val playerStateLive: LiveData<PlaybackProgress> =
        combine(
            playerRepository.currentUserPlaybackProgress,
            playerRepository.playbackStateDispatcher.uiState.filterNotNull(),
            { active, state -> playerRepository.playbackProgress(active, state) }
        ).distinctUntilChanged()
            .filterNotNull()
            .asLiveData()

    /**
     * Each call builds a new flow chain and LiveData, so repeated calls give separate observers
     * rather than a shared stream.
     */
    fun getPlayerState(): LiveData<PlaybackItemType> =
        PlaybackActiveItemTypeFlow(playerRepository.playbackStateDispatcher.uiState.filterNotNull())
            .map { it.itemType }
            .distinctUntilChanged()
            .filterNotNull()
            .asLiveData(Dispatchers.IO)

    init {
        // Passes this view model as the launch block, which runs on IO and is cancelled together
        // with viewModelScope.
        viewModelScope.launch(Dispatchers.IO, block = ObserveActiveItemIdCoroutine(this))
    }

    // Errors that need dedicated UI handling; everything else goes to the base handler.
    suspend fun handleEvent(error: ApiError) {
        // For example, an OnlineAccessError with onlineRequired true posts dismissEvent; with
        // false it goes to handleError like any unlisted type.
        when (error) {
            is MeteredNetworkError -> {
                errorMessage.postValue(null)
            }

            is OfflineAccessError -> toastEvent.postUnit()
            is OnlineAccessError -> if (error.onlineRequired) dismissEvent.postUnit() else handleError(
                error
            )

            else -> handleError(error)
        }
    }


    // The release of the current playback, read once.
        suspend fun getPlaybackUrl(): String? =
            playerRepository.currentRelease().first()?.release?.title

        /**
         * Reads the current release once, like the method above, and returns its id. It returns
         * null if that emission or its release is null.
         */
        suspend fun getPlaybackTrackId(): String? =
            playerRepository.currentRelease().first()?.release?.id
}
