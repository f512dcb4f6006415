/*
 * Drives a profile management screen by merging the profile list, the current profile id and a
 * flag derived from the user's activity into one ProfilesViewData stream, exposed as LiveData.
 * Navigation goes through the injected HomeNavigator. The entry_point argument from saved state
 * decides where open places new screens. Construction starts three independent IO coroutines, and
 * three boolean LiveData flags feed one combined busy signal.
 */
package no.rensavo.presentation.user.manage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import flow.combineLatest as combine
import flow.shareHot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.livedata.anyTrueOf as mergeLiveData
import manageprofiles.Banner
import manageprofiles.fetchProfiles
import manageprofiles.fetchUserFeatures
import manageprofiles.trackUserProfileSwitch
import mapping.Mappers
import mappers.ProfileListMapper
import app.navigation3.HomeNavigator
import app.profile.AllowedStatusFlow
import app.profile.ProfileInteractor
import app.profile.UserInteractor
import profiles.ProfilesViewData
import app.navigation5.LazyScreenFactory
import app.navigation5.NavigationFactory
import app.navigation5.HomeContainerScreenFactory
import app.session2.UserIdFlowFactory
import app.settings2.UserProfileSwitchHandler
import app.viewmodel.base.BaseViewModel
import app.presentation.userprofile.AddProfileFragment
import manageprofiles.ProfileTarget

internal class ManageProfilesViewModel(
    internal val router: HomeNavigator,
    internal val userProfileSwitchHandler: UserProfileSwitchHandler,
    internal val profileStore: ProfileInteractor,
    internal val profileFetcher: UserInteractor,
    savedState: SavedStateHandle,
) : BaseViewModel() {

    /** Leaves the profile screen for the home container, as sign-in does once no selection is asked. */
    fun openProfileSelector() {
        router.replace(LazyScreenFactory(factoryCreator = HomeContainerScreenFactory(null, 0)))
    }

    /** The add-profile screen opens above this one, as [open] puts it. */
    fun navigateToAddUserProfile() = open(LazyScreenFactory(factoryCreator = { AddProfileFragment() }))

    /** Opens [screen] above this one: in Settings' section, else at the root level, where start and sign-in put this screen. */
    fun open(screen: LazyScreenFactory) = if (entryPoint == Banner.SETTINGS) router.openSection(screen) else router.forward(screen)

    fun setProfileSelectorDismissal() {
        // The new SupervisorJob replaces the scope's job as parent, so clearing the view model
        // does not cancel this work. The tracker is cleared before the setup-completed flag is
        // written.
        viewModelScope.launch(SupervisorJob() + Dispatchers.IO) {
            profileStore.eventTracker.clear()
            profileStore.profileRepository.setProfileSetupCompleted()
        }
    }

    /**
     * Read once when the view model is built; the cast throws if the stored argument is not a
     * Banner.
     */
    internal val entryPoint = savedState.requireArgument("entry_point") as Banner

    var sessionState: Job? = null

    /**
     * The third input is the user id flow turned into an activity stream and wrapped in
     * AllowedStatusFlow, and its value becomes profileAddAllowed. asLiveData collects the merged
     * stream on Dispatchers.IO.
     */
    val userProfiles = combine(
        flow1 = profileStore.combineProfiles(),
        flow2 = profileStore.getCurrentContext(),
        flow3 = AllowedStatusFlow(
            profileFetcher.authRepository.observeActivity(
                profileFetcher.userIdSource.userIdFlow()
            ).shareHot(),
            profileFetcher
        ).shareHot(),
    ) { profiles, currentProfileId, isSelectionAllowed ->
        val models = ProfileListMapper(Mappers.profileMapper).invoke(profiles, currentProfileId)

        ProfilesViewData(
            profiles = models,
            profileAddAllowed = isSelectionAllowed,
        )
    }.shareHot()
        .asLiveData(context = Dispatchers.IO)

    val isLoading = MutableLiveData(false)

    val isSwitching = MutableLiveData(false)

    val isDismissed = MutableLiveData(false)

    /**
     * Must stay below the three flags: property initializers run top to bottom, so moving it up
     * would hand nulls to mergeLiveData.
     */
    val isBusy = mergeLiveData(isLoading, isSwitching, isDismissed)

    init {
        // Each call gets its own coroutine, so the three run concurrently with no ordering between
        // them; they start only after every property above is set.
        viewModelScope.launch(Dispatchers.IO) { fetchProfiles() }
        viewModelScope.launch(Dispatchers.IO) { fetchUserFeatures() }
        viewModelScope.launch(Dispatchers.IO) { trackUserProfileSwitch() }
    }
}
