/*
 * Backs the home screen. It exposes the release to show and a flag taken from the signed-in
 * account, both built from flows on the IO dispatcher and turned into LiveData. It also offers
 * one-shot events. At creation it launches four helper routines, each given this view model, and
 * when cleared it resets the nav container state dispatcher.
 */
package no.rensavo.presentation.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.home.fetchUserFeatures
import app.home.fetchUserProfiles
import app.home.handlePendingDeepLinkAction
import app.home.releasePostponedActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import liveevent.LiveEvent
import liveevent.ObserverPolicy
import app.model.ReleaseBundle
import mybooks.MyBooksLayoutResolver
import app.navigation3.HomeNavigator
import playback2.PlaybackInteractor2
import app.postponed.RenraTroInteractor
import app.profile.ProfileInteractor
import app.profile.UserInteractor
import app.preferences.ProfileRepository
import app.settings2.UserProfileSwitchHandler
import app.progress4.MediaProgressInteractor
import app.release.ActiveReleaseResolver
import app.release.RecentReleaseInteractor
import app.release.ReleaseFinishInteractor
import app.session2.UserIdFlow
import app.settings.SettingsInteractor
import app.subnav.NavContainerStateDispatcher
import flow.distinct
import app.util.orFalse
import app.viewmodel.base.BaseViewModel

/**
 * ViewModel for the home screen, responsible for managing the overall state and behavior
 * of the home feature.
 */

internal class HomeViewModel(
    val router: HomeNavigator,
    val catalogSource: PlaybackInteractor2,
    val homeSettings: RenraTroInteractor,
    val catalogStore: ReleaseFinishInteractor,
    val catalogRepository: RecentReleaseInteractor,
    val homeSettingsProvider: MediaProgressInteractor,
    val navContainerStateDispatcher: NavContainerStateDispatcher,
    val featureState: MyBooksLayoutResolver,
    val profileRepository: ProfileRepository,
    val favoritesRepository: SettingsInteractor,
    val progressRepository: ProfileInteractor,
    val watchHistoryRepository: UserInteractor,
    val userProfileSwitchHandler: UserProfileSwitchHandler,
    val savedState: SavedStateHandle
) : BaseViewModel() {

    /**
     * Unlike the other events here, this one is built with ObserverPolicy.PreferFirstObserver.
     */
    val searchQuery = LiveEvent<String>(ObserverPolicy.PreferFirstObserver)
    /**
     * Starts as null and is never set in this class; being internal, code in the same module can
     * assign it.
     */
    internal var scope: Job? = null

    val refreshEvent = LiveEvent<Unit>()

    val retryEvent = LiveEvent<Unit>()

    val navigationEvent = LiveEvent<Unit>()

    /**
     * onStart emits null first, so combine gets a value from the release side before
     * currentRelease emits anything; combine waits for one value from each source, then each pair
     * is resolved by ActiveReleaseResolver against the recent release interactor and goes through
     * distinct.
     */
    val uiState: LiveData<ReleaseBundle?> =
        catalogSource.currentRelease().onStart { emit(null) }
            .combine(catalogSource.volumeController.pendingActions) { active, reader -> ActiveReleaseResolver(catalogRepository, active, reader).resolve() }
            .distinct()
            .asLiveData(Dispatchers.IO)

    /**
     * The user id flow is passed to observeAccount, and the observed item's enabled value becomes
     * the flag; orFalse turns a missing item or a null value into a plain Boolean.
     */
    val isLoading: LiveData<Boolean> = watchHistoryRepository.userIdSource.userIdFlow()
        .let<UserIdFlow, Flow<Boolean?>> {
            watchHistoryRepository.authRepository.observeAccount(it).map { feature -> feature?.enabled }
        }.map { it.orFalse() }.distinct().asLiveData(Dispatchers.IO)

    init {
        viewModelScope.launch(Dispatchers.IO) { fetchUserFeatures(this@HomeViewModel) }
        viewModelScope.launch(Dispatchers.IO) { releasePostponedActions(this@HomeViewModel) }
        // Only the deep link handler runs on the Main dispatcher; the other three run on IO, and
        // the four start concurrently with no order between them.
        viewModelScope.launch(Dispatchers.Main) { handlePendingDeepLinkAction(this@HomeViewModel) }
        viewModelScope.launch(Dispatchers.IO) { fetchUserProfiles(this@HomeViewModel) }
    }

    override fun onCleared() {
        super.onCleared()
        // The dispatcher is passed in rather than created here, so its state is reset explicitly
        // on clear instead of being dropped with this view model.
        navContainerStateDispatcher.reset()
    }
}
