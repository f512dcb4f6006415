/*
 * Backs the browse screen. It turns the signed-in user's layout sections into browse content,
 * exposes profiles and the nav container route as LiveData, and maps tapped links to screens that
 * the router opens. At start it fires a one-shot event if a migration warning is stored, then
 * clears that warning.
 */
package no.rensavo.presentation.browse

import androidx.lifecycle.LiveData
import app.browse.MappedStatusFlow
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.browse.BrowseContentHolder
import app.browse.BrowseContentLambda
import app.browse.BrowseInteractor
import app.content3.BrowseItemViewData
import app.model.LayoutSection
import arguments.putArguments
import kotlinx.coroutines.flow.filterNotNull
import app.content3.BrowseContentViewData
import app.coroutines.JobReference as EventChannel
import liveevent.LiveEvent
import app.model.Link
import app.model.EntityType.*
import app.navigation3.HomeNavigator
import app.navigation5.LazyScreenFactory
import app.navigation5.NavigationFactory
import app.preferences.PreferenceStore
import listing.ListingInteractor
import app.profile.ProfileInteractor
import app.releases.ReleasesDestination
import app.session2.UserIdFlowFactory
import app.subnav.NavContainerStateDispatcher
import app.viewmodel.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import app.norlerel.NorleRelFragment
import profiles.ProfileViewData

class BrowseViewModel @Inject constructor(
    val router: HomeNavigator,
    repository: BrowseContentHolder,
    navContainerStateDispatcher: NavContainerStateDispatcher,
    internal val store: BrowseInteractor,
    profileInteractor: ProfileInteractor,
    internal val settings: PreferenceStore<ListingInteractor>
) : BaseViewModel() {

    val isRefreshing = MutableLiveData<Boolean>()

    /**
     * Sections are requested only once a non-null user id arrives. A load error becomes one empty
     * list, which the filter then drops, so the UI keeps its last content. Equal lists in a row
     * are skipped, and mapLatest cancels a conversion still running when newer sections arrive.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val browseItems: LiveData<BrowseContentViewData> = repository.repository.layoutRepository
        .observeLayoutSections(repository.repository.userIdFlowFactory.create().filterNotNull())
        .catch { emit(emptyList()) }
        .filter { it.isNotEmpty() }
        .distinctUntilChanged()
        .mapLatest(BrowseContentLambda(2, null) as suspend (List<LayoutSection>) -> BrowseContentViewData)
        .asLiveData(Dispatchers.IO)

    /**
     * Posted only from init, when a stored migration warning is found.
     */
    val events = LiveEvent<Unit>(0)
    /**
     * Equal profile emissions in a row are dropped before mapping, and the work runs on the IO
     * dispatcher.
     */
    val bannerItems: LiveData<ProfileViewData?> = MappedStatusFlow(profileInteractor
        .observeProfiles()
        .distinctUntilChanged())
        .asLiveData(Dispatchers.IO)

    /**
     * Mirrors the route flow of the nav container state dispatcher.
     */
    val currentTitle = navContainerStateDispatcher
        .routeFlow()
        .asLiveData()

    val analytics = EventChannel()

    /**
     * This runs on IO, so the event is sent with postValue. The warning is saved as null whether
     * or not one was found, so a stored warning fires the event at most once.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            settings.migrationWarning().apply {
                if (this != null) {
                    events.postValue(Unit)
                }
                settings.saveMigrationWarning(null)
            }
        }
    }

    /**
     * Link types with no screen (avatar, URL, unknown) are ignored. The title reaches only
     * the group destinations. The when has no else, so a new link type needs a branch here.
     */
    fun handleLink(title: String?, link: Link) {
        val screen = when (link.type) {
            ACTOR -> NavigationFactory.forActor(link.value)
            RELEASE -> NavigationFactory.forReleaseId(link.value)
            BANNER -> NavigationFactory.forNorleRel(link.value)
            AVATAR -> null
            RELEASES_BY_BANNER_GROUP -> NavigationFactory
                .forFetcher(ReleasesDestination.NorleRelReleases(title, link.value))
            PAGINATED_RELEASE_GROUP -> NavigationFactory
                .forFetcher(ReleasesDestination.ReleaseGroup(title, link.value))
            // Unlike the other branches, this builds the fragment lazily and passes the group id
            // under "banner_group_id".
            BANNER_GROUP -> LazyScreenFactory(
                factoryCreator = { NorleRelFragment().putArguments("banner_group_id" to link.value) }
            )
            RELEASE_GROUP -> NavigationFactory.forReleaseGroup(link.value)
            SERIES -> NavigationFactory.forSeries(link.value)
            URL -> null
            UNKNOWN -> null
        }
        if (screen != null) {
            router.openSection(screen)
        }
    }

    /**
     * A tapped browse card opens what its link points at, with the card title as screen title.
     */
    fun navigateToItem(item: BrowseItemViewData) = handleLink(item.title, item.link)
}
