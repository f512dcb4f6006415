package no.rensavo.presentation.browse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.browse.BrowseContentRepository
import app.content3.BrowseContentViewData
import app.coroutines.JobReference as EventChannel
import liveevent.LiveEvent
import app.model.Link
import app.model.LinkType.*
import app.navigation3.HomeNavigator
import app.navigation5.LazyScreenFactory
import app.navigation5.NavigationFactory
import app.preferences.PreferenceStore
import app.profile.ProfileInteractor
import app.releases.ReleasesDestination
import app.session2.UserIdFlowFactory
import app.store.ContentStore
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
import no.rensavo.presentation.norlerel.NorleRelFragment
import profiles.ProfileViewData

class BrowseViewModel @Inject constructor(
    private val router: HomeNavigator,
    repository: BrowseContentRepository,
    navContainerStateDispatcher: NavContainerStateDispatcher,
    private val store: ContentStore,
    profileInteractor: ProfileInteractor,
    internal val settings: PreferenceStore
) : BaseViewModel() {

    val isRefreshing = MutableLiveData<Boolean>()

    /**
     * A failure becomes an empty list, which the filter drops, so the last shown content stays.
     * The upstream ends after an error, so no later updates arrive. Equal lists are skipped, and
     * mapLatest drops work on a list once a newer one comes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val browseItems: LiveData<BrowseContentViewData> = repository.store.browseSource
        .observeBrowse((repository.store.userIdSource as UserIdFlowFactory).create())
        .catch { emit(emptyList()) }
        .filter { it.isNotEmpty() }
        .distinctUntilChanged()
        .mapLatest { BrowseContentViewData(it) }
        .asLiveData(Dispatchers.IO)

    val events = LiveEvent<Unit>(0)
    /**
     * Profiles are wrapped again only when the list changes.
     */
    val bannerItems: LiveData<ProfileViewData> = profileInteractor
        .observeProfiles()
        .distinctUntilChanged()
        .map { ProfileViewData(it) }
        .asLiveData(Dispatchers.IO)

    val currentTitle = navContainerStateDispatcher
        .observeTitle()
        .asLiveData()

    val analytics = EventChannel()

    /**
     * Reads the migration warning once. A present warning posts one event, and the stored value is
     * cleared either way, so it raises at most one event.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            store.migrationWarning.apply {
                if (this != null) {
                    events.postData(Unit)
                }
                store.saveMigrationWarning(null)
            }
        }
    }

    /**
     * Link types with no screen (similar banner, URL, browse) are ignored. The title reaches only
     * the group destinations. The when has no else, so a new link type needs a branch here.
     */
    fun handleLink(title: String?, link: Link) {
        val screen = when (link.type) {
            OPEN_ACTOR -> NavigationFactory.forActor(link.value)
            OPEN_RELEASE -> NavigationFactory.forReleaseId(link.value)
            OPEN_BANNER -> NavigationFactory.forBannerId(link.value)
            OPEN_SIMILAR_BANNER -> null
            OPEN_BANNER_GROUP -> NavigationFactory
                .forFetcher(ReleasesDestination.NorleRelDestination(title, link.value))
            OPEN_RELEASE_GROUP -> NavigationFactory
                .forFetcher(ReleasesDestination.ReleaseGroupDestination(title, link.value))
            OPEN_BANNER_LIST -> LazyScreenFactory(
                fragmentProvider = { NorleRelFragment.newInstance(link.value) }
            )
            OPEN_TAG -> NavigationFactory.forTag(link.value)
            OPEN_SERIES -> NavigationFactory.forSeries(link.value)
            OPEN_URL -> null
            OPEN_BROWSE -> null
        }
        if (screen != null) {
            router.openSection(screen)
        }
    }
}
