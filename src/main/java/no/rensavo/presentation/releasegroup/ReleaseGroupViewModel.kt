/*
 * Shows the releases of one release group, which is either a fixed collection or a group looked up
 * by id, chosen from the saved-state arguments. A Resolver is picked once and hides that
 * difference. Init runs one fetch on the IO dispatcher and sets isLoading around it. The releases
 * stream restarts on each sort change and joins the Resolver's list with the chosen filter through
 * the pager. The pager reports the filter types it offers through filterTypes, and releaseGroup
 * supplies the header data.
 */
package no.rensavo.presentation.releasegroup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.content3.MyBooksFilterType
import app.content3.ReleaseGroupType
import app.content3.ReleaseGroupViewData
import app.content3.SectionTitle
import errors.NotFoundError
import liveevent.LiveEvent
import ui.layout.insets.ReleaseTypeFilteringComposer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.logError
import app.model.ReleaseBundle
import app.model.SortType
import app.navigation3.HomeNavigator
import app.navigation5.NavigationFactory
import app.release.ReleaseListKey
import releasegroup.ReleaseGroupInteractor
import result.Result
import app.viewmodel.base.BaseViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

class ReleaseGroupViewModel internal constructor(
    private val router: HomeNavigator,
    private val repository: ReleaseGroupInteractor,
    val savedState: SavedStateHandle,
    private val pager: ReleaseTypeFilteringComposer
) : BaseViewModel() {

    val isLoading = MutableLiveData<Boolean>()

    /**
     * Sort and filter live in the SavedStateHandle, so they persist through the handle. Writing
     * either key pushes a new value into these flows, and both default to NONE.
     */
    private val _sortType = savedState.getLiveData<SortType>("sort_type", SortType.NONE).asFlow()
    /**
     * Writing the filter it already holds does not filter the list again.
     */
    private val _filterType = (savedState.getLiveData<MyBooksFilterType>("filter_type", MyBooksFilterType.NONE).asFlow()).distinctUntilChanged()

    // A collection type takes precedence; otherwise the group is resolved by its id.
    val resolver: Resolver = when (val collectionType = savedState.get<ReleaseGroupType>("release_group_type")) {
        null -> {
            // Without either argument this throws IllegalArgumentException, so the ViewModel can't
            // be built.
            val id = requireNotNull(savedState.get<String>("release_group_id")) { "Argument 'release_group_id' can't be null" }
            IdBasedResolver(id)
        }
        else -> CollectionResolver(collectionType)
    }

    /**
     * Filled only by the pager's callback inside the releases stream, so it stays empty until
     * releases is observed.
     */
    val filterTypes = MutableLiveData<List<MyBooksFilterType>>()
    /**
     * flatMapLatest drops the old Resolver flow when the sort changes, so only the newest sort is
     * collected. The combine runs the pager again whenever the list or the filter emits. The
     * pager's reset callback sets filter_type to NONE on the main thread, because this block runs
     * on Dispatchers.IO. That write goes back into _filterType and filters the list again.
     */
    val releases = (_sortType
        .flatMapLatest { sorting ->
            combine(
                resolver.observeReleases(sorting).distinctUntilChanged(),
                _filterType.distinctUntilChanged()
            ) { groups, filterType ->
                pager.combineFiltering(groups, filterType, { runOnMainThread { savedState.set("filter_type", MyBooksFilterType.NONE) } }, { types -> filterTypes.postValue(types) })
            }
        }).distinctUntilChanged().asLiveData(Dispatchers.IO)

    /**
     * A collection emits a single null here, so only a group found by id has a name and
     * description.
     */
    val releaseGroup = resolver.loadReleaseGroupData().distinctUntilChanged().asLiveData(Dispatchers.IO)

    val events = LiveEvent<SectionTitle>(0)

    init {
        // isLoading is posted rather than set, because this runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.postValue(true)
            resolver.fetchReleaseGroupData()
            isLoading.postValue(false)
        }
    }

    fun navigateToReleaseDetails(releaseId: String) {
        router.navigate(NavigationFactory.forReleaseId(releaseId))
    }

    /** Keeps the chosen release type in the saved state, which filters the releases again. */
    fun filterReleases(type: MyBooksFilterType) {
        savedState["filter_type"] = type
    }

    /**
     * Maps each collection type to a ReleaseListKey for both fetching and observing. DOWNLOADED
     * has a key in observeReleases, but fetchReleaseGroupData falls into the logging branch for
     * it.
     */
    inner class CollectionResolver(private val collectionType: ReleaseGroupType) : Resolver {
        override fun loadReleaseGroupData(): Flow<ReleaseGroupViewData?> {
            return flowOf(null)
        }

        override suspend fun fetchReleaseGroupData() {
            when (collectionType) {
                ReleaseGroupType.POPULAR       -> repository.fetchReleases(ReleaseListKey.Popular)
                ReleaseGroupType.NEW_RELEASES  -> repository.fetchReleases(ReleaseListKey.NewReleases)
                ReleaseGroupType.RECOMMENDED  -> repository.fetchReleases(ReleaseListKey.Recommended)
                ReleaseGroupType.PURCHASED     -> repository.fetchReleases(ReleaseListKey.Purchased(false))
                ReleaseGroupType.REVIEWED      -> repository.fetchReleases(ReleaseListKey.Reviewed)
                else                           -> logError { "Release group fetch skipped. Collection type $collectionType is not supported." }
            }
        }

        /**
         * A type with no branch logs an error and returns an empty flow, so combine never emits
         * and releases stays unset.
         */
        override fun observeReleases(sortType: SortType): Flow<List<ReleaseBundle>> = when (collectionType) {
            ReleaseGroupType.POPULAR       -> repository.observeReleaseGroups(sortType, ReleaseListKey.Popular)
            ReleaseGroupType.NEW_RELEASES  -> repository.observeReleaseGroups(sortType, ReleaseListKey.NewReleases)
            ReleaseGroupType.RECOMMENDED  -> repository.observeReleaseGroups(sortType, ReleaseListKey.Recommended)
            ReleaseGroupType.PURCHASED     -> repository.observeReleaseGroups(sortType, ReleaseListKey.Purchased(false))
            ReleaseGroupType.DOWNLOADED    -> repository.observeReleaseGroups(sortType, ReleaseListKey.Downloaded)
            ReleaseGroupType.REVIEWED      -> repository.observeReleaseGroups(sortType, ReleaseListKey.Reviewed)
            else                           -> {
                logError { "Release group load skipped. Collection type $collectionType is not supported." }
                emptyFlow()
            }
        }
    }

    inner class IdBasedResolver(private val releaseGroupId: String) : Resolver {
        override fun loadReleaseGroupData(): Flow<ReleaseGroupViewData?> {
            // A null value from the source passes through as null, while a present one keeps only
            // its name and description.
            return repository.remoteSource.observeDownloadStatus(releaseGroupId).map { data ->
                data?.let { ReleaseGroupViewData(name = it.name, description = it.description) }
            }
        }

        override suspend fun fetchReleaseGroupData() {
            val result = repository.fetchReleaseGroup(releaseGroupId)
            // A successful fetch is not handled here. On a NotFoundError an event is posted with a
            // title taken from applyDownloadFilter, and any other error goes to publishResult.
            if (result is Result.Error) {
                when (val error = result.error) {
                    is NotFoundError -> events.postValue(SectionTitle.Group(title = repository.remoteSource.applyDownloadFilter(releaseGroupId)))
                    else             -> publishResult(error)
                }
            }
        }

        /**
         * The group id is wrapped in a ReleaseListKey so both resolvers share the same repository
         * query.
         */
        override fun observeReleases(sortType: SortType): Flow<List<ReleaseBundle>> = repository.observeReleaseGroups(sortType, ReleaseListKey.ReleaseGroup(groupId = releaseGroupId))
    }

    /**
     * The one contract the ViewModel calls: header data, a one-shot fetch and a sort-aware list
     * stream.
     */
    interface Resolver {
        fun loadReleaseGroupData(): Flow<ReleaseGroupViewData?>

        suspend fun fetchReleaseGroupData()

        fun observeReleases(sortType: SortType): Flow<List<ReleaseBundle>>
    }
}
