/*
 * Holds the state of the screen shown when a release finishes, keyed by the release_id argument.
 * Most data rows start from releaseFlow and switch with flatMapLatest, so a new release emission
 * cancels the previous inner subscriptions before new ones start. Each row is turned into LiveData
 * collected on the IO dispatcher. The init block starts seven fetch helpers, each in its own
 * coroutine on IO, so they run in parallel. handleAction turns certain API errors into back, close
 * or dismiss events and passes every other error to the base class.
 */
package no.rensavo.presentation.release.finish

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.actor.interactor.ActorInteractor
import app.beat.api.ReviewRepository
import app.download3.ReleaseFetcher
import api.errors.ApiError
import app.jobs.EventChannel
import liveevent.LiveEvent
import app.livedata.anyTrueOf
import app.livedata.postUnit
import app.model.SortType
import app.mapping.NextReleaseAvailabilityContainer
import app.mapping.ResultMapper
import app.release2.ReleaseRepositoryImpl
import app.navigation5.NavigationFactory
import app.navigation3.HomeNavigator
import app.release.ReleaseFinishInteractor
import app.release.ReleaseListKey
import app.release.ReleaseSelectionCriteria
import app.release.finish.fetchActorTopReleases
import app.release.finish.fetchNextReleaseAvailability
import app.release.finish.fetchRecommendedReleases
import app.release.finish.fetchRelatedReleases
import app.release.finish.fetchSeries
import app.release.finish.fetchUserReleaseRating
import app.release.finish.getDownloadedReleaseFilesSize
import app.series.SeriesInteractor
import app.series2.SeriesRepository
import app.series.SeriesApi
import app.data.SeriesEntity
import app.viewmodel.base.BaseViewModel
import errors.MeteredNetworkError
import errors.OfflineAccessError
import errors.OnlineAccessError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because flatMapLatest is an experimental coroutines operator.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ReleaseFinishViewModel(
    val router: HomeNavigator,
    val repository: ReleaseFinishInteractor,
    val trackRepository: ReleaseFetcher,
    val followStore: SeriesInteractor,
    val userSettings: ActorInteractor,
    val preferences: ReviewRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {
    /**
     * The release id must be stored as a String, because the cast throws while the view model is
     * being built if it is not.
     */
    val releaseId: String = savedStateHandle.requireArgument("release_id") as String

    /// Actions
    val dismissEvent = LiveEvent<Unit>()
    val backEvent = LiveEvent<Unit>()
    val countdown = MutableLiveData<Long>()
    val closeEvent = LiveEvent<Unit>()

    /// Loading properties
    val isLoadingDetails = MutableLiveData<Boolean>()
    val isLoadingSeries = MutableLiveData<Boolean>()
    val isLoadingPlayer = MutableLiveData<Boolean>()
    val isLoadingTracks = MutableLiveData<Boolean>()
    val isLoadingRatings = MutableLiveData<Boolean>()
    val isLoadingCredits = MutableLiveData<Boolean>()
    val isLoadingFollow = MutableLiveData<Boolean>()
    val isLoadingSave = MutableLiveData<Boolean>()
    /**
     * Combines the eight loading flags above into one value, so adding a new flag means adding it
     * to this list.
     */
    val isAnyLoading = anyTrueOf(
        isLoadingDetails,
        isLoadingSeries,
        isLoadingPlayer,
        isLoadingTracks,
        isLoadingRatings,
        isLoadingCredits,
        isLoadingFollow,
        isLoadingSave,
    )

    /// Details
    val releaseDetails = repository.ratingRepository
        .observeRelease(releaseId, repository.dispatchers.userIdFlow())
        .distinctUntilChanged()
        .asLiveData(Dispatchers.IO)

    /**
     * filterNotNull holds back emissions until the release exists. distinctUntilChanged stops the
     * flatMapLatest chains below from restarting when an identical release is emitted again.
     */
    val releaseFlow = repository.releaseRepository.observeRelease(
        releaseId,
        repository.dispatchers.userIdFlow(),
        ReleaseSelectionCriteria(
            includeFeatures = true,
            includeProtectionSupportedStatus = true,
        )
    )
        .filterNotNull()
        .distinctUntilChanged()

    // Next release of the same series, if the current release belongs to one
    val selectedSeriesFlow = releaseFlow
        .flatMapLatest { release ->
            val seriesId = release.seriesEntry?.id
            // A release outside a series, or one without a number, gets an empty flow, so
            // selectedSeries never receives a value.
            val releaseNumber = release.seriesEntry?.releaseNumber
            if (seriesId == null || releaseNumber == null) {
                return@flatMapLatest emptyFlow()
            }

            // The series, and the server's answer for that number that fetchNextReleaseAvailability keeps
            // (none: this is the last release).
            val seriesApi = followStore.api as SeriesApi
            // The stored series row is looked up first, and every change to it restarts the
            // details lookup.
            val series = seriesApi.store.seriesDao.findSeriesById(seriesId).flatMapLatest { seriesApi.seriesDetails(it as SeriesEntity?, seriesId) }
            // Both this lookup and the observation below use the following number, so for release
            // 3 they ask about release 4.
            val answer = (repository.releaseRepository as ReleaseRepositoryImpl).keptAvailability(seriesId, releaseNumber + 1)

            // combine emits only after the next release, the series and the kept answer have each
            // emitted at least once. After that, any change in one of them rebuilds the
            // ResultMapper.
            repository.releaseRepository.observeSeriesRelease(
                repository.dispatchers.userIdFlow(),
                seriesId,
                releaseNumber + 1,
                release.release.type,
                ReleaseSelectionCriteria(includeFinishedStatus = true)
            ).combine(series, ::NextReleaseAvailabilityContainer).combine(answer) { next, partial -> ResultMapper(partial, next) }
        }
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /**
     * The flow above is shared with a replay of 1 and started lazily. Its upstream therefore
     * starts with the first collector, runs until viewModelScope ends, and gives later collectors
     * the latest result.
     */
    val selectedSeries = selectedSeriesFlow.asLiveData(Dispatchers.IO)

    // Series name paired with the other releases of the series
    val seriesReleasesData = releaseFlow
        .flatMapLatest { release ->
            val seriesId = release.seriesEntry?.id ?: return@flatMapLatest emptyFlow()
            // No series id means the flow is empty and this row gets no value.
            val seriesRepository = followStore.api as SeriesApi
            val seriesFlow = seriesRepository.store.seriesDao
                .findSeriesById(seriesId)
                .distinctUntilChanged()
                .flatMapLatest { seriesRepository.seriesDetails(it as SeriesEntity?, seriesId) }
                .distinctUntilChanged()
            // The current release is removed from the list, so a series of A, B and C viewed from
            // B yields A and C.
            val otherReleasesFlow = repository.releaseRepository
                .observeSeriesReleases(releaseId, repository.dispatchers.userIdFlow())
                .distinctUntilChanged()
                .map { list ->
                    list
                        .filter { it.release.id != releaseId }
                }
            // The name is null when the series details emit null, and the release list is still
            // sent in that case.
            combine(seriesFlow, otherReleasesFlow) { series, releases ->
                series?.name to releases
            }
        }
        .distinctUntilChanged()
        .asLiveData(Dispatchers.IO)

    /**
     * This row does not wait for releaseFlow. It asks for the related-release context of the id
     * right away.
     */
    val recommendedReleases =
        repository.releaseRepository
            .observeByContext(
                repository.dispatchers.userIdFlow(),
                ReleaseSelectionCriteria(
                    includeFinishedStatus = true,
                    releaseContext = ReleaseListKey.Related(releaseId)
                ),
            )
            .distinctUntilChanged()
            .asLiveData(Dispatchers.IO)

    /**
     * A release without an author id leaves this row without a value. Otherwise the actor's
     * releases are listed unsorted.
     */
    val otherReleasesData = releaseFlow
        .flatMapLatest { release ->
            val actorId = release.author?.id ?: return@flatMapLatest emptyFlow()
            userSettings
                .getActorReleases(actorId, SortType.NONE)
        }
        .distinctUntilChanged()
        .asLiveData(Dispatchers.IO)

    /**
     * Null status values are dropped, so the LiveData keeps its last real status.
     */
    val releaseInfo =
        trackRepository.observeStatus(releaseId)
            .filterNotNull()
            .asLiveData(Dispatchers.IO)

    val eventTracker = EventChannel<kotlinx.coroutines.Job>()

    /** Opens the details of a release picked in one of the rows, logged with its place in the row. */
    fun navigateToReleaseDetails(releaseId: String, position: Int) {
        // The row position and the id are logged before navigation starts.
        repository.eventTracker.setCustomDimension(position, releaseId)
        router.navigate(NavigationFactory.forReleaseId(releaseId))
    }

    init {
        // fetchUserReleaseRating and getDownloadedReleaseFilesSize receive the view model as an
        // argument. The other helpers are called without one.
        viewModelScope.launch(Dispatchers.IO) { fetchUserReleaseRating(this@ReleaseFinishViewModel) }
        viewModelScope.launch(Dispatchers.IO) { fetchSeries() }
        viewModelScope.launch(Dispatchers.IO) { fetchNextReleaseAvailability() }
        viewModelScope.launch(Dispatchers.IO) { fetchRecommendedReleases() }
        viewModelScope.launch(Dispatchers.IO) { fetchActorTopReleases() }
        viewModelScope.launch(Dispatchers.IO) { fetchRelatedReleases() }
        viewModelScope.launch(Dispatchers.IO) { getDownloadedReleaseFilesSize(this@ReleaseFinishViewModel) }
    }

    /**
     * A metered network goes back, a lack of offline access closes the screen, and the base class
     * handles everything else.
     */
    override suspend fun handleAction(error: ApiError) {
        when (error) {
            is MeteredNetworkError -> backEvent.postUnit()
            is OfflineAccessError -> closeEvent.postUnit()
            is OnlineAccessError -> when {
                // The screen is dismissed only when onlineRequired is true. Any other
                // OnlineAccessError goes to the base handler.
                error.onlineRequired -> dismissEvent.postUnit()
                else -> super.handleAction(error)
            }

            else -> super.handleAction(error)
        }
    }
}
