/*
 * View model for an expanded books screen. It turns the chosen group, the saved sort type and the
 * feature filter into a live release collection, and shows a balance count when the balance flag
 * is on. Three suspend actions (load, sync, clear) each raise their own busy flag while they run.
 * Those flags are merged with the base class's loading state into one busy signal. Changing any
 * selector restarts the release stream and cancels the previous collection.
 */
package no.rensavo.presentation.mybooks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import app.auth3.AuthInteractor
import app.balance.BalanceInteractor
import app.content3.MyBooksFilterType
import app.content3.ReleaseCollectionViewData
import app.content3.ReleaseGroupType
import liveevent.LiveEvent
import app.features.FeatureFlags
import app.livedata.anyTrueOf
import app.model.SortType
import app.model.BalanceUnit
import app.mybooks.FetchReleasesBlock
import app.mybooks.MyBooksInteractor
import app.navigation3.HomeNavigator
import playback2.PlaybackInteractor2
import app.profile.ProfileInteractor
import app.profile.UserInteractor
import app.release.RecentReleaseInteractor
import app.release.ReleaseListKey
import app.settings.SettingsInteractor
import app.subnav.NavContainerStateDispatcher
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import mybooks.BaseMyBooksViewModel
import mybooks.ReleasesFilterFlow
import result.Result
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map

class MyBooksExpandedViewModel(
    router: HomeNavigator,
    bookRepository: AuthInteractor,
    contentRepositoryInteractor: MyBooksInteractor,
    playbackInteractor: PlaybackInteractor2,
    balanceInteractor: BalanceInteractor,
    navContainerStateDispatcher: NavContainerStateDispatcher,
    savedStateHandle: SavedStateHandle,
    deleteBookUseCase: UserInteractor,
    featureRouter: FeatureFlags,
    settingsInteractor: SettingsInteractor,
    recentReleaseInteractor: RecentReleaseInteractor,
    profileInteractor: ProfileInteractor,
) : BaseMyBooksViewModel(
    router,
    contentRepositoryInteractor,
    playbackInteractor,
    settingsInteractor,
    recentReleaseInteractor,
    navContainerStateDispatcher,
    profileInteractor
) {
    val bookRepository2 = bookRepository
    val contentRepository = contentRepositoryInteractor
    val progressUseCase = balanceInteractor
    val savedStateHandle = savedStateHandle
    val deleteBookUseCase = deleteBookUseCase
    val featureRouter = featureRouter

    /** Whether the screen has asked for this view model's data; a recreated screen keeps it. */
    var dataRequested = false

    val refreshEvents: LiveEvent<Unit> = LiveEvent<Unit>(0)
    val retryEvents: LiveEvent<Unit> = LiveEvent<Unit>(0)
    val sortState: MutableStateFlow<MyBooksFilterType> = MutableStateFlow(MyBooksFilterType.NONE)
    val filterState: MutableStateFlow<ReleaseGroupType> = MutableStateFlow(ReleaseGroupType.ALL)
    /**
     * Read from the saved state under "sort_type", defaulting to SortType.NONE, so a value written
     * to that key survives recreation and reaches the books stream.
     */
    val sortTypeFlow: Flow<SortType> = savedStateHandle.getLiveData<SortType>("sort_type", SortType.NONE).asFlow()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val refreshingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val deletingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Merges the base class's loading state with the three action flags, so one indicator covers
     * all of them.
     */
    val combinedBusy: LiveData<Boolean> = anyTrueOf(loadingState, loadingLiveData, deletingLiveData, refreshingLiveData)

    /**
     * combine emits a new triple whenever any of the three inputs changes. transformLatest then
     * cancels the collection of the previous stream, so only the newest selection feeds the
     * LiveData. distinctUntilChanged drops repeated equal view data, and collection runs on
     * Dispatchers.IO.
     */
    val booksLiveData: LiveData<ReleaseCollectionViewData> = (combine(filterState, sortTypeFlow, sortState) { a, b, c -> Triple(a, b, c) }
            .transformLatest<Triple<ReleaseGroupType, SortType, MyBooksFilterType>, ReleaseCollectionViewData> {  // collecting values based on filter selection a->filter type b->sort type c-> feature filter
                    (filterType, sortType, fetauredFilter) ->
                val collectionStream = when (filterType) {
                    // NEW_RELEASES maps to the Recommended list key. ALL, and any group not
                    // listed, falls to Featured.
                    ReleaseGroupType.NEW_RELEASES -> contentRepository.releasesFlow(sortType, ReleaseListKey.Recommended)
                    ReleaseGroupType.POPULAR -> contentRepository.releasesFlow(sortType, ReleaseListKey.Popular)
                    ReleaseGroupType.LATEST -> contentRepository.releasesFlow(sortType, ReleaseListKey.Latest)
                    else -> contentRepository.releasesFlow(sortType, ReleaseListKey.Featured)
                }

                // ReleasesFilterFlow receives this transform's collector along with the group and
                // the feature filter, so it decides what reaches booksLiveData.
                collectionStream.collect(
                    ReleasesFilterFlow(this, filterType, fetauredFilter)
                )
            }).distinctUntilChanged().asLiveData(Dispatchers.IO)

    /**
     * The flag is read once, at construction. When it is off, a MutableLiveData with no value is
     * exposed, and it never emits.
     */
    val badgeCountLiveData: LiveData<Int> = if (featureRouter.balanceEnabled) {
        // Takes the amount of the first balance whose unit is XCR. Given [(other, 5), (XCR, 12)]
        // this gives 12, while a null list or no XCR entry gives 0.
        progressUseCase.repository.observeCredits().map { balances -> balances?.firstOrNull { it.unit == BalanceUnit.XCR }?.amount ?: 0 }
            .asLiveData(Dispatchers.IO)
    } else {
        MutableLiveData()
    }

    var pendingNavigation: Job? = null

    suspend fun loadBooks() {
        try {
            // postValue lets the flag be set from any thread the caller's coroutine runs on.
            loadingLiveData.postValue(true)
            // runs the release fetch for these lists in the caller's coroutine context
            withContext(
                coroutineContext,
                FetchReleasesBlock(
                    contentRepository,
                    arrayOf(
                        ReleaseListKey.Purchased(false),
                        ReleaseListKey.NewReleases,
                        ReleaseListKey.Recommended,
                        ReleaseListKey.Latest
                    )
                )
            )
        } finally {
            // Clearing the flag in finally keeps it from staying true when the fetch throws or is
            // cancelled.
            loadingLiveData.postValue(false)
        }
    }

    suspend fun syncBooks() {
        // With the balance flag off it returns before touching refreshingLiveData, so the busy
        // state never changes.
        if (!featureRouter.balanceEnabled) {
            return
        }

        try {
            refreshingLiveData.postValue(true)

            val balanceResult = progressUseCase.fetchUserCredits()

            // Only an error result is passed to publishResult. A success is not read here.
            if (balanceResult is Result.Error) {
                this.publishResult(balanceResult.error)
            }
        } finally {
            refreshingLiveData.postValue(false)
        }
    }

    suspend fun clearHistory() {
        try {
            // Raises the deleting flag for the duration of the call, and finally lowers it again
            // on any exit.
            deletingLiveData.postValue(true)

            deleteBookUseCase.fetchUserFeatures()
        } finally {
            deletingLiveData.postValue(false)
        }
    }
}
