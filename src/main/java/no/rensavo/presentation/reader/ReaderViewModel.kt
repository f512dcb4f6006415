package no.rensavo.presentation.reader

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.reader2.clearInitialPosition
import app.reader2.pausePlaybackContinuation
import app.reader2.readerFetchReleaseFeatures
import app.reader2.readerFetchUserFeatures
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
import readerdata.themeFlatMapLatest
import app.release.ReleaseSelectionCriteria
import rg.j2_2
import rg.s1_2
import app.settings.SettingsInteractor
import flow.m0_2
import app.content3.ReaderInitialPosition
import app.content3.ThemeViewData
import app.viewmodel.base.BaseViewModel

/**
 * The lint check is silenced because a Context is kept here. It is used only by PositionFlow to
 * map themes.
 */
@SuppressLint("StaticFieldLeak")
class ReaderViewModel(
    private val context: Context,
    private val router: HomeNavigator,
    private val dependencies: ReaderDependencies,
    private val playbackInteractor: PlaybackInteractor2,
    private val bookmarkInteractor: BookmarkInteractor,
    private val releaseInteractor: ReleaseFetcher,
    private val settingsInteractor: SettingsInteractor,
    private val authInteractor: AuthInteractor,
    themeInteractor: ReaderThemeInteractor,
    private val renraTroInteractor: RenraTroInteractor,
    private val featureInteractor: ReleaseFeaturesInteractor,
    private val favoriteInteractor: FavoriteInteractor,
    private val userInteractor: UserInteractor,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    private val releaseUuid = requireArgument<String>(savedStateHandle, "release_id")

    private val progress = LiveEvent<ActiveReaderProgress>()
    private val itemConfig = LiveEvent<ReaderItemConfig>()
    private val bookmarks = LiveEvent<Unit>()
    private val noteByBookmark = LiveEvent<Unit>()
    private val noteById = LiveEvent<Unit>()
    private val loading = MutableLiveData<Boolean>()

    /**
     * PositionFlow is inner so each theme can be mapped with this view model's context.
     */
    private val theme = PositionFlow(
        themeInteractor.userIdFlowFactory.userIdFlow()
            .flatMapLatest(themeInteractor.theme.themeFlatMapLatest()).wrap()
    ).asLiveData(context = Dispatchers.IO)

    var collectJob: s1_2? = null

    private val highlights = LiveEvent<Unit>()
    private val localChapterTitle = LiveEvent<String>()
    private val releaseTitle = LiveEvent<String>()
    private val finished = LiveEvent<Unit>()

    val releaseState = m0_2(
        dependencies.settingsStore.getUserChanges(mode = ReleaseSelectionCriteria(includeFavoriteStatus = true, includeFeatures = true))
    ).wrap().asLiveData(context = Dispatchers.IO)

    val readerProgress = m0_2(
        ReaderProgressFlow(releaseId = releaseUuid, syncStatusFlow = dependencies.stateDispatcher.getSyncStatusFlow())
    ).asLiveData(context = Dispatchers.IO)

    /**
     * The page view data is recomputed on the main thread for each progress value, and only while
     * it is observed.
     */
    val progressViewData = Transformations.map(readerProgress, ReleaseMappers.pageMapper)

    val tocTitle = TitleFlow(
        upstream = ActiveTocSectionFlow(
            releaseId = releaseUuid,
            releaseGroupFlowInitial = dependencies.stateDispatcher.getReleaseGroupFlow()
        )
    ).asLiveData(context = Dispatchers.IO)

    var trackingJob: j2_2? = null

    init {
        // Sync stays enabled for this view model's lifetime. onCleared turns it off again, so
        // these two calls must stay paired.
        dependencies.settingsStore.setSyncEnabled(true)

        // These three launches run concurrently, with no ordering between them.
        viewModelScope.launch(context = Dispatchers.Default) {
            playbackInteractor.pausePlaybackContinuation()
        }

        viewModelScope.launch(context = Dispatchers.IO) {
            releaseInteractor.readerFetchReleaseFeatures()
        }

        viewModelScope.launch(context = Dispatchers.IO) {
            settingsInteractor.readerFetchUserFeatures()
        }
    }

    private suspend fun updateState(value: ReaderItemConfig) {

        // A saved initial position overrides the stored progress.
        val initial = savedStateHandle.get<ReaderInitialPosition>("initial_position")

        var value = value

        // This is checked first, so a finished release opened with an initial position keeps that
        // position instead of being reset.
        if (initial != null) {
            logVerbose(message = { "Applying initial position for $releaseUuid" })
            value = ReaderItemConfig.withProgress(
                value,
                ReaderProgress(
                    selector = initial.readerPositionSelector,
                    ratio = initial.readerPositionRatio
                )
            )
            // The stored initial position is cleared once it has been applied.
            runSuspending {
                settingsInteractor.clearInitialPosition()
            }
        } else if (value.progress?.ratio == 1f) {
            // A fully read release starts over from the beginning
            logVerbose(message = { "Resetting finished reader position" })
            value = ReaderItemConfig.withProgress(value, null)
        }

        // postValue lets this suspend function run off the main thread. If several values are
        // posted before delivery, only the latest reaches observers.
        itemConfig.postValue(value)

    }

    override fun onCleared() {
        // Sync is disabled before the base cleanup runs.
        dependencies.settingsStore.setSyncEnabled(false)
        super.onCleared()
    }

    /**
     * A null holder or a null section becomes a null title. That null is emitted rather than
     * skipped, so observers see the title cleared.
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
                downstream.emit(value?.section?.title)
            }
        }
    }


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
             * A null theme is still passed to the mapper rather than being filtered out.
             */
            override suspend fun emit(value: ReaderTheme?) {
                downstream.emit(value = ReleaseMappers.readerSettingsMapper(value, context))
            }
        }
    }
}
