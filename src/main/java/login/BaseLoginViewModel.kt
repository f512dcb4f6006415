/*
 * Holds the shared sign-in logic for login screens. When an auth result arrives, onLoginDataReady
 * fetches user features and then either posts loginSuccess for the screen to resolve or calls
 * handleLoginNavigation directly. handleLoginNavigation chooses between home and the profile
 * selector, running each router replace through runOnMainThread. The loading flag and the success
 * and error events are read by the screen and set by the login functions in this package.
 */
package login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth3.AuthInteractor
import app.download3.ReleaseFetcher
import liveevent.LiveEvent
import app.features.FeatureFlags
import app.instance.ReaderUtils
import app.model.AuthResult
import app.navigation3.HomeNavigator
import app.navigation5.HomeContainerScreenFactory
import app.navigation5.LazyScreenFactory
import app.navigation5.NavigationFactory
import manageprofiles.ProfileEntry
import manageprofiles.ProfileTarget
import app.profile.ProfileInteractor
import app.profile.UserInteractor
import app.preferences.ProfileRepository
import app.viewmodel.base.BaseViewModel
import app.coroutines.JobReference as EventChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.util.orFalse as isTrue

abstract class BaseLoginViewModel(
    val router: HomeNavigator,
    val loginService: AuthInteractor,
    val downloadRepository: ReleaseFetcher,
    val userRepository: ProfileRepository,
    val userSession: UserInteractor,
    val tokenStore: ProfileInteractor,
    val featureRouter: FeatureFlags,
) : BaseViewModel() {
    /**
     * Updated with postValue, so coroutines on any dispatcher can change it.
     */
    val isLoading = MutableLiveData(false)
    /**
     * Carries the rememberMe flag when the previous user left downloaded content, and navigation
     * waits on whoever observes it.
     */
    val loginSuccess = LiveEvent<Boolean>()
    val errorEvents = LiveEvent<Unit>()
    val events = EventChannel()

    init {
        // Starts on Dispatchers.IO as soon as the view model is created, before any login call.
        viewModelScope.launch(Dispatchers.IO) {
            deleteDeepLinkAction()
        }
    }

    /**
     * With loggedIn true, download and profile checks are skipped and the user goes home at once.
     * With false, downloads are refreshed first, then the current user's activity entry is read.
     */
    suspend fun handleLoginNavigation(loggedIn: Boolean) {
        if (loggedIn) {
            runOnMainThread { navigateToHomeScreen() }
        } else {
            downloadRepository.refreshDownloads()
            val loggedInUserId = userSession.userIdSource.userIdFlow()
            // A missing entry or a null enabled value becomes false through isTrue, which leads
            // home.
            val previousUserHasDownloads =
                userSession.authRepository.observeActivity(loggedInUserId).first()?.enabled.isTrue()

            // The profile selector is shown only when the user has profiles, the flag is on and
            // the profile setup is not completed; otherwise it goes home.
            if (previousUserHasDownloads && featureRouter.profileSelectorEnabled && !tokenStore.profileRepository.isProfileSetupCompleted().isTrue()) {
                runOnMainThread { navigateToProfileSelect() }
            } else {
                runOnMainThread { navigateToHomeScreen() }
            }
        }
    }

    suspend fun onLoginDataReady(authResult: AuthResult, rememberMe: Boolean) {
        ReaderUtils.logDebug(this) { "Auth success for user ${authResult.userId}" }
        userSession.fetchUserFeatures()
        // Example: when rememberMe is false and there is no earlier content,
        // handleLoginNavigation(false) runs the refresh and the profile checks.
        if (authResult.previousUserHasDownloadedContent) {
            loginSuccess.postValue(rememberMe)
        } else {
            handleLoginNavigation(rememberMe)
        }
    }

    /** Replaces the sign-in screen with the home container. */
    fun navigateToHomeScreen() {
        router.replace(LazyScreenFactory(factoryCreator = HomeContainerScreenFactory(null, 0)))
    }

    /** Replaces the sign-in screen with the profile selection, opened from sign-in. */
    fun navigateToProfileSelect() {
        router.replace(NavigationFactory.forPair(ProfileEntry.LOGIN, ProfileTarget.SELECT))
    }
}
