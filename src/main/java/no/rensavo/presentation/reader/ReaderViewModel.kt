/*
 * Drives the reader screen for the release named by the release_id argument. Construction turns
 * settings-store sync on and launches pausePlayback on Default and the release and user feature
 * fetches on IO; onCleared turns sync off again. Theme, release state, reading progress and the
 * table-of-contents title are LiveData built from flows collected on IO. Two private Flow adapters
 * map the upstream values to view data. updateState picks the starting position of a reader item
 * config and posts it through itemConfig.
 */
package no.rensavo.presentation.reader

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.reader2.pausePlayback
import app.reader2.fetchReleaseFeatures
import app.reader2.fetchUserFeatures
import app.auth3.AuthInteractor
import app.bookmark.BookmarkInteractor
import app.download3.ReleaseFetcher
import favorite.FavoriteInteractor
import app.release.features.ReleaseFeaturesInteractor
import flow.flatMapLatest
import flow.wrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import liveevent.LiveEvent
import logging.logVerbose
import app.mapping3.ReleaseMappers
import app.model.ActiveReaderProgress
import app.model.ReaderItemConfig
import app.model.ReaderProgress
import app.model.ReaderTheme
import app.model.TocSectionHolder
import app.navigation3.HomeNavigator
import playback2.PlaybackInteractor2
import app.postponed.RenraTroInteractor
import app.profile.UserInteractor
import api.ActiveTocSectionFlow
import api.ReaderDependencies
import api.ReaderProgressFlow
import api.ReaderThemeInteractor
import app.release.ReleaseSelectionCriteria
import kotlinx.coroutines.Job
import app.settings.SettingsInteractor
import kotlinx.coroutines.flow.filterNotNull
import app.content3.ReaderInitialPosition
import app.content3.ThemeViewData
import app.viewmodel.base.BaseViewModel
import app.viewmodel.base.BaseViewModel.Companion.requireArgument

@SuppressLint("StaticFieldLeak")
class ReaderViewModel internal constructor(
    private val context: Context,
    internal val router: HomeNavigator,
    internal val readerSettings: ReaderDependencies,
    internal val playbackInteractor: PlaybackInteractor2,
    internal val bookmarkInteractor: BookmarkInteractor,
    internal val releaseInteractor: ReleaseFetcher,
    internal val settingsInteractor: SettingsInteractor,
    internal val authInteractor: AuthInteractor,
    themeInteractor: ReaderThemeInteractor,
    internal val renraTroInteractor: RenraTroInteractor,
    internal val featureInteractor: ReleaseFeaturesInteractor,
    internal val favoriteInteractor: FavoriteInteractor,
    internal val userInteractor: UserInteractor,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    internal val releaseId = savedStateHandle.requireArgument("release_id") as String

    private val progress = LiveEvent<ActiveReaderProgress>()
    internal val itemConfig = LiveEvent<ReaderItemConfig>()
    internal val meteredEvent = LiveEvent<Unit>()
    internal val offlineEvent = LiveEvent<Unit>()
    internal val onlineEvent = LiveEvent<Unit>()
    internal val loadingState = MutableLiveData<Boolean>()
    internal val streamOnMeteredNetworkConfirmed = MutableLiveData<Boolean>()

    /**
     * flatMapLatest switches on each user id, so a new id drops the previous theme flow and
     * follows the new one; PositionFlow then maps each theme to view data.
     */
    internal val theme = PositionFlow(
        themeInteractor.preferencesStore.userIdFlow()
            .flatMapLatest { themeInteractor.theme.getReleaseFlow(it) }.wrap()
    ).asLiveData(context = Dispatchers.IO)

    internal var bookReader: Job? = null

    internal val managedRoleSignal = LiveEvent<Unit>()
    private val localChapterTitle = LiveEvent<String>()
    private val releaseTitle = LiveEvent<String>()
    internal val userRoleSignal = LiveEvent<Unit>()

    /**
     * Null release states are filtered out, so observers keep the last non-null value.
     */
    val releaseState = (
        readerSettings.settingsStore.getUserChanges(ReleaseSelectionCriteria(includeFavoriteStatus = true, includeFeatures = true))
    ).filterNotNull().wrap().asLiveData(context = Dispatchers.IO)

    /**
     * ReaderProgressFlow is given releaseId as its title over the sync status flow. Nulls are
     * dropped before the LiveData.
     */
    val readerProgress = (
        ReaderProgressFlow(title = releaseId, upstream = readerSettings.stateDispatcher.syncStatusFlow)
    ).filterNotNull().asLiveData(context = Dispatchers.IO)

    /**
     * The map runs on the main thread for each readerProgress value, and emits nothing until
     * readerProgress has one.
     */
    val progressViewData = readerProgress.map(ReleaseMappers.pageMapper)

    /**
     * Unlike the sources above, nulls pass through here, so a missing section or label reaches
     * observers as a null title.
     */
    val tocTitle = TitleFlow(
        upstream = ActiveTocSectionFlow(
            title = releaseId,
            upstream = readerSettings.stateDispatcher.releaseGroupFlow
        )
    ).asLiveData(context = Dispatchers.IO)

    internal var progressDisposable: Job? = null

    init {
        readerSettings.settingsStore.setSyncEnabled(true)

        // The three launches are independent and may finish in any order; init awaits none of
        // them.
        viewModelScope.launch(context = Dispatchers.Default) {
            pausePlayback()
        }

        viewModelScope.launch(context = Dispatchers.IO) {
            fetchReleaseFeatures()
        }

        viewModelScope.launch(context = Dispatchers.IO) {
            fetchUserFeatures()
        }
    }

    suspend fun updateState(value: ReaderItemConfig) {

        // This is read on every call but cleared after first use, so only the first config after
        // the argument is set gets the initial position.
        val initial = savedStateHandle.get<ReaderInitialPosition>("initial_position")

        var value = value

        if (initial != null) {
            logVerbose(message = { "Applying initial position for $releaseId" })
            // copy replaces only the progress and keeps every other field of the incoming config.
            // For example, selector S with ratio 0.4 overrides any saved progress.
            value = value.copy(
                progress = ReaderProgress(
                    selector = initial.readerPositionSelector,
                    ratio = initial.readerPositionRatio
                )
            )
            // Removing the key makes the override one-time; otherwise every later config would
            // jump back to the initial position.
            savedStateHandle.set<ReaderInitialPosition>("initial_position", null)
        } else if (value.progress?.ratio == 1f) {
            // A fully read release starts over from the beginning
            logVerbose(message = { "Resetting finished reader position" })
            // The check uses exact equality, so a ratio of 0.999f keeps its position and only
            // exactly 1f is reset.
            value = value.copy(progress = null)
        }

        // postValue allows the call from a background thread; delivery to observers happens on the
        // main thread.
        itemConfig.postValue(value)

    }

    override fun onCleared() {
        // This undoes the setSyncEnabled(true) from init before the base class clears.
        readerSettings.settingsStore.setSyncEnabled(false)
        super.onCleared()
    }

    /**
     * Adapts the active table-of-contents flow to a label flow. Each upstream value is emitted
     * downstream within the same collect call, with no buffering.
     */
    private class TitleFlow(
        private val upstream: Flow<TocSectionHolder?>
    ) : Flow<String?> {
        override suspend fun collect(flow: FlowCollector<String?>) {
            upstream.collect(TitleFlowCollector(flow))
        }

        private class TitleFlowCollector(
            private val downstream: FlowCollector<String?>
        ) :
            FlowCollector<TocSectionHolder?> {
            override suspend fun emit(value: TocSectionHolder?) {
                // A null holder, a null section or a null label all become a null title.
                downstream.emit(value?.section?.label)
            }
        }
    }


    /**
     * This is an inner class so its collector can reach the view model's context for the mapper.
     */
    private inner class PositionFlow(
        private val upstream: Flow<ReaderTheme?>
    ) : Flow<ThemeViewData?> {
        override suspend fun collect(flow: FlowCollector<ThemeViewData?>) {
            upstream.collect(PositionFlowCollector(flow))
        }

        private inner class PositionFlowCollector(
            private val downstream: FlowCollector<ThemeViewData?>
        ) :
            FlowCollector<ReaderTheme?> {
            /**
             * A null theme is passed on as null view data rather than being filtered out.
             */
            override suspend fun emit(value: ReaderTheme?) {
                downstream.emit(value = value?.let { ReleaseMappers.readerSettingsMapper(it, context) })
            }
        }
    }
}
