/*
 * Turns a release's stored data, playback state and download state into LiveData for the details
 * page, and runs the page's actions. The init block builds every exposed LiveData from repository
 * and player flows. Among these, releaseLive and the live playback progress are merged into
 * headerLive, and the actor flows are merged into tracksLive. Results that happen once go out
 * through the LiveEvent fields, and ongoing flags go through MutableLiveData, ten of which feed
 * isBusy. Actions run on viewModelScope with Dispatchers.IO, and the companion functions take the
 * view model as an explicit argument, with instance wrappers delegating to them.
 */
package no.rensavo.presentation.release.details

import actor2.ActorIdFlow
import actors.ActorsAggregator
import actor2.ActorsGrouper
import actor2.ActorsInfoFlatMapper
import actors.ActorsTransform
import actor2.BeatActorRepository
import actor2.CombinedActorFlow
import actors.ReleaseRolesTransform
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import api.errors.ApiError
import app.auth3.AuthInteractor
import app.viewmodel.base.BaseViewModel
import app.bookmark.BookmarkInteractor
import bookshelf.BookshelfSource
import cache.CacheHolder
import app.callbacks.CrashlyticsHook
import app.download3.ReleaseFetcher
import errors.MeteredNetworkError
import errors.OfflineAccessError
import errors.OnlineAccessError
import liveevent.LiveEvent
import favorite.FavoriteInteractor
import app.features.FeatureFlags
import app.release.features.ReleaseFeaturesInteractor
import flow.FlowUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.livedata.anyTrueOf
import app.livedata.combineTwo
import app.livedata.postUnit
import app.instance.ReaderUtils
import app.mapping3.ReleaseMappers
import app.progress4.MediaProgressInteractor
import app.model.ActorRole
import app.model.DownloadStatus
import app.model.EntityType
import app.model.PlaybackStateSets
import app.model.ProgressInfo
import app.model.Rating
import app.model.SeriesBundle
import app.model.SortType
import app.model.isOnlineAccessAvailable
import app.navigation3.HomeNavigator
import playback2.ActivePlaybackProgress
import playback2.PlaybackItemType
import kotlinx.coroutines.flow.Flow
import playback2.PlaybackStateFlow
import playback2.PlaybackInteractor2
import app.postponed.RenraTroInteractor
import app.profile.ProfileInteractor
import app.profile.UserInteractor
import app.release.RecentReleaseInteractor
import app.release.ReleaseDetailsInteractor
import app.release.ReleaseFinishInteractor
import app.release.ReleaseSelectionCriteria
import app.release.details.fetchUserRelatedData
import app.release.details.fetchCompoundData
import app.release.details.TogglePreviewSuspend
import app.release.details.ToggleOrPlayContinuation
import app.release.details.ReleaseDetailsViewData
import app.release.details.fetchReviewAvailability
import result.Result
import app.beat.api.ReviewRepository
import app.navigation5.LazyScreenFactory
import app.series2.LoadSeriesBundleLambda
import app.series2.SeriesRepository
import app.session2.UserIdFlowFactory
import app.settings.SettingsInteractor
import kotlinx.coroutines.flow.combine as s0_2
import app.fragment.Utils
import app.content3.ReaderPlaybackInfo
import app.content3.ReleaseDetailsActorSectionViewData
import app.content3.ReleasePlaybackStateViewData
import app.content3.SectionTitle
import app.wishlist.WishlistInteractor
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.FlowCollector
import app.data.ActorTopReleaseRecord
import app.data.ImageEntity
import app.data.ReleaseActorRecord
import app.auth.OAuthCredential

/**
 * Loads the release details page and handles user actions on it.
 */
class ReleaseDetailsViewModel(
    val router: HomeNavigator,

    // domain interactors
    val repositories: ReleaseDetailsInteractor,
    val mediaStore: ReleaseFinishInteractor,
    val bookshelfSource: BookmarkInteractor,
    val bookshelfRepo: BookshelfSource,
    val cacheSource: PlaybackInteractor2,
    val downloader: ReleaseFetcher,
    val ratingRepo: SettingsInteractor,
    val trackRepo: RenraTroInteractor,
    val playerRepo: AuthInteractor,
    val artistRepo: WishlistInteractor,
    val coverRepo: FavoriteInteractor,
    val profileRepo: ReviewRepository,
    val lyricsRepo: ReleaseFeaturesInteractor,
    val settingsRepo: CacheHolder,
    val themeRepo: RecentReleaseInteractor,
    val syncRepo: MediaProgressInteractor,
    val featureRouter: FeatureFlags,
    val networkRepo: ProfileInteractor,
    val connectionRepo: UserInteractor,

    savedState: SavedStateHandle,
) : BaseViewModel() {
    val refreshEvent = LiveEvent<Unit>()
    val retryEvent = LiveEvent<Unit>()
    /**
     * Receives the bookshelf name posted by loadBookshelf.
     */
    val toastMessage = LiveEvent<String>()
    val trackListState = LiveEvent<SectionTitle>()
    val progressState = LiveEvent<Pair<String, Float>>()
    /**
     * Posted by download when the fetch fails with a MeteredNetworkError that was not caused by
     * cancellation.
     */
    val meteredErrorEvent = LiveEvent<Unit>()
    val messageState = LiveEvent<String>()
    val titleState = LiveEvent<String>()
    /**
     * Posted by handleEvent for a MeteredNetworkError, carrying the playback item type, which may
     * be null.
     */
    val ratingEvent = LiveEvent<PlaybackItemType>()
    /**
     * Posted by handleEvent for an OfflineAccessError.
     */
    val dismissEvent = LiveEvent<Unit>()
    /**
     * Posted by handleEvent for an OnlineAccessError only when onlineRequired is true.
     */
    val cancelEvent = LiveEvent<Unit>()

    val isLoading = MutableLiveData<Boolean>()
    val isRefreshing = MutableLiveData<Boolean>()
    val isOffline = MutableLiveData<Boolean>()
    val isSaving = MutableLiveData<Boolean>()
    val isPlaying = MutableLiveData<Boolean>()
    val isFavorite = MutableLiveData<Boolean>()
    val isExpanded = MutableLiveData<Boolean>()
    val isSelected = MutableLiveData<Boolean>()
    val isHidden = MutableLiveData<Boolean>()
    val isMetered = MutableLiveData<Boolean>()
    val isLocked = MutableLiveData<Boolean>()
    /**
     * Aggregates these ten flags through anyTrueOf; isLoading and isDownloadEnabled are not among
     * them.
     */
    val isBusy = anyTrueOf(
        isOffline, isSaving, isPlaying, isFavorite, isExpanded,
        isSelected, isRefreshing, isHidden, isMetered, isLocked
    )
    /**
     * Starts with false, while the other flags hold no value until something is posted.
     */
    val isDownloadEnabled = MutableLiveData(false)

    /**
     * Read once at construction; the cast to String fails if the argument is missing or of another
     * type, so the view model cannot be built without it.
     */
    val releaseId: String = savedState.requireArgument("release_id") as String
    var loadJob: Job? = null
    /**
     * Checked by runExclusive, which ignores a new action while this job is still active.
     */
    var actionJob: Job? = null
    /**
     * Each download call overwrites this field without cancelling the job it held before.
     */
    var downloadJob: Job? = null

    /**
     * Only failures are handled: a successful Result does nothing here, and every error ends in
     * exactly one of the three branches below.
     */
    fun download() {
        downloadJob = viewModelScope.launch(SupervisorJob() + Dispatchers.IO) {
            val result = downloader.fetchRelease(releaseId)
            when {
                result is Result.Error -> {
                    val error = result.error
                    when {
                        // Checked first, so an error of any type whose cause is a cancellation, a
                        // metered one included, is only logged and never reaches meteredErrorEvent
                        // or publishResult.
                        error.cause is CancellationException -> {
                            ReaderUtils.logWarn(this@launch) { "Download was interrupted by user" }
                        }
                        error is MeteredNetworkError -> {
                            ReaderUtils.logWarn(this@launch) { "Download was rejected due to metered network violation" }
                            meteredErrorEvent.postUnit()
                        }
                        else -> {
                            publishResult(error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the release id and kind 4 to the screen factory and opens that screen through the
     * router.
     */
    fun showReleaseShare() {
        val options = LazyScreenFactory(
            factoryCreator = CrashlyticsHook(
                first = releaseId,
                kind = 4
            )
        )
        router.openSection(options)
    }

    /**
     * Emits only after the release bundle is non-null, paired with the current playback speed.
     */
    val releaseLive: LiveData<ReleaseDetailsViewData>

    /**
     * Actor sections built from the combined actor flows, ordered by actorSectionType.
     */
    val tracksLive: LiveData<List<ReleaseDetailsActorSectionViewData>>

    /**
     * Names of the actors whose role is AUTHOR, in the bundle's order; recomputed whenever
     * releaseLive changes.
     */
    val artistNamesLive: LiveData<List<String>>

    /**
     * The series bundle found for this release, or null.
     */
    val coverLive: LiveData<SeriesBundle?>

    /**
     * Playback or reader progress for the header, with the playback speed merged into playback
     * info.
     */
    val headerLive: LiveData<ReaderPlaybackInfo?>

    /**
     * Holds the Rating observed through profileRepo's api for this release.
     */
    val playbackLive: LiveData<Rating?>

    /**
     * ACTIVE or INACTIVE, depending on whether this release's player state is in the active set.
     */
    val activityLive: LiveData<ReleasePlaybackStateViewData>

    /**
     * Bookmark count for this release, observed for the current user.
     */
    val progressLive: LiveData<Int>

    /**
     * This release's entry in the downloader's counts, or 0 when it has none.
     */
    val downloadCountLive: LiveData<Int>

    /**
     * Download status of this release; null statuses are dropped.
     */
    val bookshelfStateLive: LiveData<DownloadStatus>

    companion object {
        // Sends an action's error to one outlet, and the first matching branch wins. An
        // OnlineAccessError whose onlineRequired is false falls through to publishResult, as does
        // any error type not listed.
        @JvmStatic
        suspend fun handleEvent(
            viewModel: ReleaseDetailsViewModel,
            apiError: ApiError,
            playbackItemType: PlaybackItemType?
        ) {
            when {
                apiError is MeteredNetworkError -> {
                    viewModel.ratingEvent.postValue(playbackItemType)
                }
                apiError is OfflineAccessError -> {
                    viewModel.dismissEvent.postUnit()
                }
                apiError is OnlineAccessError && apiError.onlineRequired -> {
                    viewModel.cancelEvent.postUnit()
                }
                else -> {
                    viewModel.publishResult(apiError)
                }
            }
        }

        // Posts the name of the bookshelf from the value FlowUtils.firstValue returns for
        // observeBookshelf, and posts nothing when that value is null. The cast to
        // UserIdFlowFactory throws if the repository holds another implementation.
        @JvmStatic
        suspend fun loadBookshelf(viewModel: ReleaseDetailsViewModel, bookshelfId: String) {
            val sessionFlow = (viewModel.bookshelfRepo.userIdFlowFactory as UserIdFlowFactory).userIdFlow()
            val flow = viewModel.bookshelfRepo.bookshelfStore.observeBookshelf(
                userIdFlow = sessionFlow,
                releaseGroupId = bookshelfId,
                sortType = SortType.NONE
            )
            val bundle = FlowUtils.firstValue(flow)
            if (bundle != null) {
                viewModel.toastMessage.postValue(bundle.releaseGroup.name)
            }
        }
    }

    /** Announces the bookshelf (by its name) that the release was just added to. */
    suspend fun loadBookshelf(bookshelfId: String) = loadBookshelf(this, bookshelfId)

    /**
     * Drops the block without queueing it while the previous action is active. For example, on two
     * quick taps the second sees actionJob active and returns, while a finished or never-started
     * job lets the new block run.
     */
    fun runExclusive(block: suspend () -> Unit) {
        val currentJob = actionJob
        if (currentJob != null && currentJob.isActive) return
        actionJob = viewModelScope.launch(Dispatchers.IO) { block() }
    }

    /**
     * The exposed LiveData vals have no initializers, so each one must be assigned in this block
     * before the fetches at its end are launched.
     */
    init {
        val releaseDetailsInteractor = repositories
        val idFlow = (releaseDetailsInteractor.settingsProvider as UserIdFlowFactory).userIdFlow()
        // Requests every optional part of the release, because the page reads the media info,
        // statuses, rating and features from this one bundle.
        val bundleFlow = releaseDetailsInteractor.releaseRepository
            .observeRelease(
                releaseId = releaseId,
                userIdFlow = idFlow,
                selectionCriteria = ReleaseSelectionCriteria(
                    includeMediaInfo = true,
                    includeDownloadStatus = true,
                    includeFinishedStatus = true,
                    includePrice = true,
                    includeRating = true,
                    includeWishlistStatus = true,
                    includeFavoriteStatus = true,
                    includeFeatures = true,
                    includeProtectionSupportedStatus = true
                )
            )
        val viewDataFlow = cacheSource.playbackSpeed
        // combine emits a new ReleaseDetailsViewData once both flows have emitted, and again
        // whenever either the non-null bundle or the speed changes.
        val zipped = s0_2(bundleFlow.filterNotNull(), viewDataFlow, ::ReleaseDetailsViewData)
        releaseLive = FlowUtils.shareFlow(zipped).asLiveData(Dispatchers.IO)

        val actorRepo = (releaseDetailsInteractor.libraryStore as BeatActorRepository)
        // Six sources for CombinedActorFlow: the release's actors, their images through
        // ActorsTransform, top releases grouped by ActorsGrouper, top-release actors through
        // ReleaseRolesTransform, top-release images through ActorsAggregator, and actor info from
        // ActorsInfoFlatMapper, which flatMapLatest restarts on each ActorIdFlow emission. The
        // casts to typed flows are unchecked.
        val flows = arrayOf<Flow<*>>(
            actorRepo.actorDao.observeReleaseActors(releaseId),
            FlowUtils.transformFlow(actorRepo.imageDao.getReleaseActorImages(releaseId, EntityType.ACTOR) as Flow<List<ImageEntity>>, ActorsTransform()),
            FlowUtils.transformFlow(actorRepo.releaseDao.getActorTopReleasesOfRelease(releaseId) as Flow<List<ActorTopReleaseRecord>>) { c: FlowCollector<Map<String, List<ActorTopReleaseRecord>>>, l: List<ActorTopReleaseRecord> -> c.emit(ActorsGrouper(releaseId).group(l)) },
            FlowUtils.transformFlow(actorRepo.actorDao.observeTopReleaseActors(releaseId) as Flow<List<ReleaseActorRecord>>, ReleaseRolesTransform()),
            FlowUtils.transformFlow(actorRepo.imageDao.getTopReleaseImages(releaseId, EntityType.RELEASE) as Flow<List<ImageEntity>>, ActorsAggregator()),
            FlowUtils.flatMapLatest(
                ActorIdFlow(FlowUtils.shareFlow(actorRepo.sessionStore.nonaryQuery().flow as Flow<OAuthCredential?>)),
                ActorsInfoFlatMapper(releaseId, actorRepo)::invoke
            )
        )
        val bundleListFlow = FlowUtils.shareFlow(CombinedActorFlow(flows))
        // sortedBy is stable, so sections with the same actorSectionType keep the order
        // chapterMapper gave them.
        tracksLive = bundleListFlow
            .map { ReleaseMappers.chapterMapper(it) }
            .map { sections -> sections.sortedBy { it.actorSectionType } }
            .asLiveData(Dispatchers.IO)

        artistNamesLive = releaseLive.map { viewData: ReleaseDetailsViewData ->
            viewData.releaseBundle.actors
                .filter { it.role == ActorRole.AUTHOR }
                .map { it.actor.name }
        }

        val seriesIdFlow = (releaseDetailsInteractor.settingsProvider as UserIdFlowFactory).userIdFlow()
        val seriesRepository = releaseDetailsInteractor.catalogSource as SeriesRepository
        val seriesStore = seriesRepository.localDataSource
        // Each series result from findSeriesByReleaseId cancels the previous
        // LoadSeriesBundleLambda flow and starts a new one.
        val coverFlow = FlowUtils.flatMapLatest(
            seriesStore.seriesDao.findSeriesByReleaseId(releaseId) as Flow<Any?>,
            LoadSeriesBundleLambda(seriesRepository, releaseId, seriesIdFlow)::invoke
        )
        coverLive = FlowUtils.shareFlow(coverFlow).map { it as SeriesBundle? }.asLiveData(Dispatchers.IO)

        val speedFlow = FlowUtils.shareFlow(cacheSource.playbackSpeed).asLiveData(Dispatchers.IO)
        val progressFlow = cacheSource.currentUserPlaybackProgress
        val playerState = cacheSource.playbackStateDispatcher.uiState
        // Progress passes only while the player state is outside idleOrErrorStates; a null state
        // yields null, which passes unless that set holds null. filterNotNull drops the suppressed
        // values, so mediaLive keeps its last progress instead of clearing it.
        val mediaLive = (FlowUtils.shareFlow(s0_2(progressFlow, playerState) { progress, state -> progress.takeIf { state?.state !in PlaybackStateSets.idleOrErrorStates } })).filterNotNull()
            .asLiveData(Dispatchers.IO)

        // Pairs the latest release details with the latest playback progress.
        val combined = MediatorLiveData<Pair<ReleaseDetailsViewData?, ActivePlaybackProgress?>>()
        // Each source stores its own latest value and republishes the pair, so a side that has not
        // emitted yet appears as null.
        var latestBundle: ReleaseDetailsViewData? = null
        var latestMedia: ActivePlaybackProgress? = null
        val publishPair = { combined.value = Pair(latestBundle, latestMedia) }
        combined.addSource(releaseLive) {
            latestBundle = it
            publishPair()
        }
        combined.addSource(mediaLive) {
            latestMedia = it
            publishPair()
        }

        val playbackData = combined.map { pair ->
            val bundle = pair.first
            val media = pair.second
            val detailsInfo = bundle?.releaseBundle?.mediaInfo
            when {
                // Live progress is used only when the player's item is this release; progress for
                // any other item falls through to the stored progress below.
                media != null && media.item.itemId == releaseId -> {
                    val type = media.item.itemType
                    val total = media.totalDuration
                    val absPos = media.absolutePositionMillis
                    // For a whole-release item, the position is the player's absolute position and
                    // the duration is the total converted from seconds.
                    if (type == PlaybackItemType.RELEASE) {
                        ReaderPlaybackInfo.PlaybackInfo(
                            currentPositionMillis = absPos,
                            currentDurationMillis = Utils.secondsToMillis(total)
                        )
                    } else {
                        // For other item types, the stored release position and duration are added
                        // as the displayable pair, and they become null when the stored info is
                        // not PlaybackInfo. toInt truncates fractional seconds before conversion,
                        // so 90.7 becomes 90.
                        val info = detailsInfo as? ProgressInfo.PlaybackInfo
                        val relPos = info?.releasePosition?.toInt()?.let(Utils::secondsToMillis)
                        val dur = info?.duration?.toInt()?.let(Utils::secondsToMillis)
                        ReaderPlaybackInfo.PlaybackInfo(
                            currentPositionMillis = absPos,
                            currentDurationMillis = Utils.secondsToMillis(total),
                            displayablePositionMillis = relPos,
                            displayableDurationMillis = dur
                        )
                    }
                }
                // The remaining branches run only when there is no live progress for this release.
                detailsInfo is ProgressInfo.ReaderInfo -> {
                    ReaderPlaybackInfo.ReaderInfo(detailsInfo.readerPositionRatio)
                }
                detailsInfo is ProgressInfo.PlaybackInfo -> {
                    val info = detailsInfo
                    // bundle is non-null here, because detailsInfo was read from it. With online
                    // access the stored progress fills the current fields, and otherwise it fills
                    // only the displayable fields.
                    if (bundle!!.releaseBundle.isOnlineAccessAvailable()) {
                        val relPos = info.releasePosition?.toInt()?.let(Utils::secondsToMillis)
                        val dur = info.duration?.toInt()?.let(Utils::secondsToMillis)
                        ReaderPlaybackInfo.PlaybackInfo(
                            currentPositionMillis = relPos,
                            currentDurationMillis = dur
                        )
                    } else {
                        val relPos = info.releasePosition?.toInt()?.let(Utils::secondsToMillis)
                        val dur = info.duration?.toInt()?.let(Utils::secondsToMillis)
                        ReaderPlaybackInfo.PlaybackInfo(
                            displayablePositionMillis = relPos,
                            displayableDurationMillis = dur
                        )
                    }
                }
                else -> null
            }
        }
        // Copies the latest speed into playback info and passes reader info through unchanged;
        // distinctUntilChanged relies on the info types' equals to drop repeats.
        val headerData = playbackData.combineTwo(speedFlow) { media, speed ->
            if (media is ReaderPlaybackInfo.PlaybackInfo) {
                ReaderPlaybackInfo.PlaybackInfo(
                    media.currentPositionMillis,
                    media.currentDurationMillis,
                    media.displayablePositionMillis,
                    media.displayableDurationMillis,
                    speed
                )
            } else {
                media
            }
        }.distinctUntilChanged()
        headerLive = headerData

        val ratingFlow = FlowUtils.shareFlow(
            profileRepo.api.observeRelease(releaseId, (profileRepo.userIdFlowFactory as UserIdFlowFactory).userIdFlow())
        ).asLiveData(Dispatchers.IO)
        playbackLive = ratingFlow

        // Only non-null player states are fed into PlaybackStateFlow for this release id.
        val activityFlow = FlowUtils.shareFlow(PlaybackStateFlow(releaseId, cacheSource.playbackStateDispatcher.uiState.filterNotNull()))
        activityLive = activityFlow
            .map { state -> if (state in PlaybackStateSets.activeStates) ReleasePlaybackStateViewData.ACTIVE else ReleasePlaybackStateViewData.INACTIVE }
            .asLiveData(Dispatchers.IO)

        val progressIdFlow = (bookshelfSource.sessionProvider as UserIdFlowFactory).userIdFlow()
        progressLive = FlowUtils.shareFlow(bookshelfSource.bookmarkStore.observeBookmarkCount(releaseId, progressIdFlow))
            .asLiveData(Dispatchers.IO)

        val countFlow = downloader.downloadCounts()
        // A missing entry becomes 0: counts that hold only another release's id with value 3 give
        // 0 here.
        downloadCountLive = FlowUtils.shareFlow(countFlow.map { it[releaseId] ?: 0 }).asLiveData(Dispatchers.IO)
        val statusFlow = downloader.observeStatus(releaseId).filterNotNull().asLiveData(Dispatchers.IO)
        bookshelfStateLive = statusFlow

        // viewModelScope uses a supervisor job, so if one of these two fetches fails, the other is
        // not cancelled.
        viewModelScope.launch(Dispatchers.IO) { fetchUserRelatedData() }
        viewModelScope.launch(Dispatchers.IO) { fetchReviewAvailability(releaseId) }
    }

    //  region Names the page's helpers use

    val favoriteInteractor: FavoriteInteractor
        get() = coverRepo

    /**
     * Alias that lets the page's helpers reach lyricsRepo under its interactor type.
     */
    val featuresInteractor: ReleaseFeaturesInteractor
        get() = lyricsRepo

    // Two of the busy flags (see isBusy) under the names the feature fetches post to.
    val isFeaturesLoading: MutableLiveData<Boolean>
        get() = isMetered

    val isUserFeaturesLoading: MutableLiveData<Boolean>
        get() = isLocked

    /** The first load of the page: fetches the release and its compound data (see fetchCompoundData). */
    suspend fun loadRelease() = fetchCompoundData(releaseId)

    /**
     * Instance form of the companion handleEvent, which routes the error to one of the events.
     */
    suspend fun handleEvent(apiError: ApiError, playbackItemType: PlaybackItemType?) =
        handleEvent(this, apiError, playbackItemType)

    /**
     * Publishes any error directly, with none of the routing that handleEvent does.
     */
    suspend fun handleApiError(apiError: ApiError) = publishResult(apiError)

    /** Plays or pauses the release's preview (sample). */
    suspend fun togglePlay() = TogglePreviewSuspend(this)()

    /** Plays or pauses the release itself. */
    suspend fun onPlayPause() = ToggleOrPlayContinuation(this).toggleOrPlay()

    //  endregion
}
