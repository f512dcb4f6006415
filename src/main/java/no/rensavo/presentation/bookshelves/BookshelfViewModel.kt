/*
 * Shows one bookshelf's releases: it builds a flow from the saved sort, the saved filter and a
 * pending name, reloads on sort changes, overlays a rename, filters releases by type and exposes
 * the result as LiveData. Sort and filter live in SavedStateHandle, so writes to "sort_type" or
 * "filter_type" flow back through getLiveData and rebuild the list. At creation it fetches the
 * bookshelf and, unless already in edit mode, prepares the edit state. Removals, saves and exit
 * persistence run on IO.
 */
package no.rensavo.presentation.bookshelves

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.bookshelf.CommitEditChangesCoroutine
import app.bookshelf.FetchBookshelfCoroutine
import app.navigation5.NavigationFactory
import result.Result
import app.bookshelf.PrepareEditStateCoroutine
import app.bookshelf.ReleaseGroupBundleViewData
import bookshelf.BookshelfSource
import app.content3.MyBooksFilterType
import liveevent.LiveEvent
import ui.layout.insets.ReleaseTypeFilteringComposer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import app.livedata.anyTrueOf
import app.model.ReleaseGroup
import app.model.ReleaseGroupBundle
import app.model.SortType
import app.navigation3.HomeNavigator
import app.session2.UserIdFlowFactory
import app.viewmodel.base.BaseViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterNotNull

internal class BookshelfViewModel(
    private val router: HomeNavigator,
    val bookshelfRepository: BookshelfSource,
    val savedState: SavedStateHandle,
    private val combiner: ReleaseTypeFilteringComposer
) : BaseViewModel() {

    val bookshelfId: String = savedState.requireArgument("bookshelf_id") as String
    val nameEditState = MutableLiveData<Boolean>()
    val editModeState = MutableLiveData<Boolean>()
    val canSave = anyTrueOf(nameEditState, editModeState)
    val sortEvents = LiveEvent<Unit>()
    val filterEvents = LiveEvent<Unit>()
    /**
     * Receives the filtered release list that onFilter posts while the bookshelf flow is
     * collected.
     */
    val releasesLive = MutableLiveData<List<MyBooksFilterType>>()

    private val sortTypeFlow: Flow<SortType> =
        savedState.getLiveData("sort_type", SortType.NONE).asFlow()

    /**
     * Seeded from the saved "updated_name"; null means there is no pending rename, so the stored
     * name is shown.
     */
    val updatedName: MutableStateFlow<String?> =
        MutableStateFlow(savedState.get<String>("updated_name"))

    /**
     * The filter defaults to NONE, and distinctUntilChanged skips re-emissions of the same filter.
     */
    private val filterTypeFlow = (savedState.getLiveData<MyBooksFilterType?>(
            "filter_type",
            MyBooksFilterType.NONE
        ).asFlow()).distinctUntilChanged()

    // Reloads the bookshelf on each sort change and applies a pending rename.
    private val editedBookshelf: Flow<ReleaseGroupBundle> = (sortTypeFlow.flatMapLatest { sortType ->
        val userId = bookshelfRepository.userIdFlowFactory.create()
        // flatMapLatest cancels the previous observation when the sort changes. combine re-emits
        // whenever either the stored bookshelf or updatedName changes, and a null name passes the
        // group through unchanged.
        combine(
            bookshelfRepository.bookshelfStore.observeBookshelf(userId, bookshelfId, sortType).distinctUntilChanged().filterNotNull(),
            updatedName
        ) { group: ReleaseGroupBundle, name: String? ->
            name?.let { newName ->
                val rg = group.releaseGroup
                // The copy keeps the id, description and image and swaps only the name, so a
                // rename to "Holiday" shows as "Holiday" before anything is saved.
                val renamedGroup = ReleaseGroup(
                    id = rg.id,
                    name = newName,
                    description = rg.description,
                    image = rg.image
                )
                ReleaseGroupBundle(renamedGroup, group.releases)
            } ?: group
        }
    }).distinctUntilChanged()

    /**
     * filter!! throws on a null filter; the NONE default normally prevents that. onEmpty resets
     * the filter on the main thread, because SavedStateHandle updates its LiveData there, and that
     * reset feeds back through filterTypeFlow to recompute the list unfiltered.
     */
    val bookshelf: LiveData<ReleaseGroupBundleViewData> =
        (editedBookshelf.combine(filterTypeFlow) { group, filter ->
            val releases = combiner.combineFiltering(
                releases = group.releases,
                selectedType = filter!!,
                onEmpty = { runOnMainThread { savedState.set("filter_type", MyBooksFilterType.NONE) } },
                onFilter = { releasesLive.postValue(it) }
            )
            // The title comes from the group after any pending rename.
            ReleaseGroupBundleViewData(group.releaseGroup.name, releases)
        }).distinctUntilChanged().asLiveData(Dispatchers.IO)

    init {
        viewModelScope.launch(Dispatchers.IO) { FetchBookshelfCoroutine(this@BookshelfViewModel).invoke() }
        // Edit state is prepared only when "in_edit_mode" is absent or false.
        if (savedState.get<Boolean>("in_edit_mode") != true) viewModelScope.launch(Dispatchers.IO) { PrepareEditStateCoroutine(this@BookshelfViewModel).invoke() }
    }

    /** A sort picked in the sorting header: kept under "sort_type", which reloads the bookshelf. */
    fun switchSortOrder(sortType: SortType) {
        // This write emits on sortTypeFlow, and flatMapLatest then reloads with the new order.
        savedState["sort_type"] = sortType
    }

    fun navigateToReleaseDetails(releaseId: String) {
        router.navigate(NavigationFactory.forReleaseId(releaseId))
    }

    /** Takes the release out of this bookshelf; a failure is shown as an error. */
    fun removeFromBookshelf(releaseId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = bookshelfRepository.removeFromBookshelf(bookshelfId, releaseId)
            // A successful result is ignored; only errors are surfaced.
            if (result is Result.Error) handleError(result.error)
        }
    }

    /** Saves the bookshelf under [newName] (the screen passes only a non-blank one). */
    suspend fun commitEditChanges(newName: String?) {
        // A null name returns at once, and nothing is committed.
        CommitEditChangesCoroutine(this, newName ?: return).invoke()
    }

    fun exit() {
        router.navigateBack()
        // A fresh SupervisorJob replaces the scope's Job, so persist is not a child of
        // viewModelScope and is not cancelled when the view model is cleared after navigating
        // back.
        viewModelScope.launch(SupervisorJob().plus(Dispatchers.IO)) { bookshelfRepository.store.persist() }
    }
}
