/*
 * Backs a screen that lists one kind of release (wish list, favorites or finished) and lets the
 * user remove items from it. The kind comes from a navigation argument. The sort and filter
 * choices are kept in the SavedStateHandle. A sort change restarts the source query. Each list the
 * query emits is then combined with the current filter through releaseFlowLoader, which posts its
 * output to releaseList. Building the view model starts a collection fetch. The remove methods
 * hand the view model itself to top-level functions on the IO dispatcher.
 */
package no.rensavo.presentation.editable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.navigation5.NavigationFactory
import kotlinx.coroutines.launch
import app.collection.editable.EditableReleaseType
import app.collection.editable.FetchCollectionCoroutine
import app.content3.MyBooksFilterType
import favorite.FavoriteInteractor
import app.mapping3.ReleaseMappers
import app.model.SortType
import app.navigation3.HomeNavigator
import app.profile.ProfileInteractor
import app.release.ReleaseFinishInteractor
import app.release.ReleaseListKey
import app.release.ReleaseSelectionCriteria
import app.subnav.NavContainerStateDispatcher
import app.viewmodel.base.BaseViewModel
import app.wishlist.WishlistInteractor
import app.jobs.EventChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import ui.layout.insets.ReleaseTypeFilteringComposer

/**
 * The router and the three sources are public so that code receiving this view model, such as
 * FetchCollectionCoroutine and the remove functions, can use them.
 */
class EditableReleaseCollectionViewModel internal constructor(
    val router: HomeNavigator,
    val releaseSource: WishlistInteractor,
    val catalogSource: FavoriteInteractor,
    val collectionSource: ReleaseFinishInteractor,
    private val savedState: SavedStateHandle,
    private val releaseFlowLoader: ReleaseTypeFilteringComposer,
    profileInteractor: ProfileInteractor,
    navContainerStateDispatcher: NavContainerStateDispatcher
) : BaseViewModel() {
    /**
     * A missing argument or a value of another type fails here, while the view model is being
     * built.
     */
    @JvmField val releaseType = savedState.requireArgument("editable_release_type") as EditableReleaseType
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Setting the same filter again does not re-run the filtering, because repeated equal values
     * are dropped here.
     */
    private val filterType = savedState.getLiveData("filter_type", MyBooksFilterType.NONE).asFlow().distinctUntilChanged()
    /**
     * Unlike the filter, repeated equal sort values are not dropped, so each write restarts the
     * query.
     */
    private val sortType = savedState.getLiveData("sort_type", SortType.NONE).asFlow()

    /**
     * flatMapLatest cancels the previous query whenever the sort changes. The `!!` throws if a
     * null sort or filter was stored in the saved state.
     */
    val releases =
        sortType.flatMapLatest { sort ->
            when (releaseType) {
                // The three branches differ in their ReleaseListKey and their source object.
                EditableReleaseType.WISH_LIST ->
                    releaseSource.releaseRepository.observeByContext(
                        userIdFlow = releaseSource.userIdFlowFactory.create(),
                        criteria = ReleaseSelectionCriteria(
                            releaseContext = ReleaseListKey.Charts,
                            sortType = sort!!,
                            includeDownloadStatus = true,
                            includeActiveDownloadsProgress = true,
                            includeFinishedStatus = true
                        ),
                    )

                EditableReleaseType.FAVORITES ->
                    catalogSource.favoriteService.observeByContext(
                        userIdFlow = catalogSource.userIdFlowFactory.create(),
                        criteria = ReleaseSelectionCriteria(
                            releaseContext = ReleaseListKey.Upcoming,
                            includeDownloadStatus = true,
                            includeActiveDownloadsProgress = true, sortType = sort!!,
                            includeFinishedStatus = true
                        )
                    )

                // The user id flow for finished releases comes from collectionSource.dispatchers
                // rather than from a userIdFlowFactory.
                EditableReleaseType.FINISHED ->
                    collectionSource.releaseRepository.observeByContext(
                        userIdFlow = collectionSource.dispatchers.create(),
                        criteria = ReleaseSelectionCriteria(
                            releaseContext = ReleaseListKey.Latest,
                            includeDownloadStatus = true,
                            includeActiveDownloadsProgress = true, sortType = sort!!,
                            includeFinishedStatus = true
                        )
                    )
            }.distinctUntilChanged().combine(filterType) { items, filter ->
                releaseFlowLoader.combineFiltering(items, filter!!, {
                    // Writing NONE back to the saved state makes filterType emit again, so combine
                    // re-runs the filtering with no filter.
                    runOnMainThread { savedState["filter_type"] = MyBooksFilterType.NONE }
                }) {
                    // postValue is used because this code runs on the IO dispatcher. The lambda
                    // reads releaseList, which is declared further down. asLiveData only collects
                    // once the LiveData is observed, and that happens after construction has
                    // finished.
                    releaseList.postValue(it)
                }
            }
        }.asLiveData(Dispatchers.IO)

    val releaseList = MutableLiveData<List<MyBooksFilterType>>()

    /**
     * A null profile maps to null. Otherwise the profile goes through highlightMapper with a null
     * second argument.
     */
    val detailState = profileInteractor.observeProfiles()
        .distinctUntilChanged()
        .map { it?.let { profile -> ReleaseMappers.highlightMapper(profile, null) } }
        .asLiveData(Dispatchers.IO)

    val navigationState = navContainerStateDispatcher.routeFlow().asLiveData()
    /**
     * Holds the Job that launchIfNotActive checks to avoid starting overlapping fetches.
     */
    val navigationHost = EventChannel<kotlinx.coroutines.Job>()

    init {
        // This init block must stay after navigationHost; placed earlier, it would read that field
        // before it is assigned.
        refreshReleases()
    }

    val savedStateHandle: SavedStateHandle get() = savedState

    /** Fetches the collection again, unless a fetch is still running. */
    @Suppress("UNCHECKED_CAST")
    fun refreshReleases() {
        // The fetch object is cast unchecked to a suspend lambda so it can be passed as the block.
        launchIfNotActive(navigationHost, block = FetchCollectionCoroutine(null, this) as suspend () -> Unit)
    }

    /** The profile screen, as the avatar opens it on the root screen. */
    fun showMyProfile() {
        // replace is used rather than a forward navigation, so the current screen is swapped for
        // the profile screen.
        router.replace(NavigationFactory.myProfile())
    }

    fun goBack() {
        router.navigateBack()
    }

    fun removeReleaseFromWishlist(releaseId: String) {
        viewModelScope.launch(Dispatchers.IO) { app.collection.editable.removeReleaseFromWishlist(this@EditableReleaseCollectionViewModel, releaseId) }
    }

    fun removeReleaseFromFavorites(releaseId: String) {
        viewModelScope.launch(Dispatchers.IO) { app.collection.editable.removeReleaseFromFavorites(this@EditableReleaseCollectionViewModel, releaseId) }
    }

    fun removeReleaseFromFinished(releaseId: String) {
        viewModelScope.launch(Dispatchers.IO) { app.collection.editable.removeReleaseFromFinished(this@EditableReleaseCollectionViewModel, releaseId) }
    }
}
