/*
 * Drives the settings screen. Stored preferences and the user's profiles are exposed as LiveData,
 * and each user action becomes a coroutine in viewModelScope, mostly on the IO dispatcher, that
 * runs a job or extension from app.settings2. Preferences are read through SettingsInteractor,
 * profiles through ProfileInteractor and UserInteractor, and navigation goes through
 * HomeNavigator. Init starts four loads, and clearing the view model cancels them along with any
 * action still running.
 */
package no.rensavo.presentation.settings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auth3.AuthInteractor
import app.download3.ReleaseFetcher
import app.livedata.anyTrueOf
import app.mapping3.ReleaseMappers
import app.navigation3.HomeNavigator
import app.profile.ProfileInteractor
import app.profile.UserInteractor
import app.settings.SettingsInteractor
import app.settings.appTheme
import app.settings.downloadOnlyOnWifi
import app.settings.offlineMode
import app.settings.streamOnlyOnWifi
import app.settings2.DownloadedReleasesSizeUpdater
import app.settings2.fetchUserFeatures
import app.settings2.fetchUserProfiles
import app.settings2.loadUserRelatedData
import app.settings2.trackUserProfileSwitch
import app.settings2.UserProfileSwitchHandler
import app.viewmodel.base.BaseViewModel
import app.model.AppTheme
import app.navigation5.LazyScreenFactory
import app.navigation5.NavigationFactory
import app.presentation.userprofile.AddProfileFragment
import app.settings2.OfflineModeSettingJob
import app.settings2.StreamOnWifiSettingJob
import app.settings2.onLogout
import app.settings2.reportProblem
import app.settings2.switchUserProfile as switchUserProfileJob
import app.settings2.updateAppThemeSetting
import app.settings2.updateDownloadOnWifiSetting
import manageprofiles.ProfileEntry
import manageprofiles.ProfileTarget
import cache.CacheHolder
import liveevent.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import profiles.ProfileViewData
import profiles.ProfilesViewData
import profiles.profileMapper
import app.profile.AllowedStatusFlow
import api.errors.ApiError

class SettingsViewModel(
    val context: Context,
    val router: HomeNavigator,
    val preferences: SettingsInteractor,
    val featureFlags: AuthInteractor,
    val profileManager: ReleaseFetcher,
    val sessionManager: CacheHolder,
    val profileRepository: ProfileInteractor,
    val userProfileSwitchHandler: UserProfileSwitchHandler,
    val userProfileSource: UserInteractor
) : BaseViewModel() {

    companion object {
        /**
         * The instance launchSync() delegates here; the size update runs in that model's own
         * scope, so it stops when the model is cleared.
         */
        fun launchSync(model: SettingsViewModel) {
            model.viewModelScope.launch(Dispatchers.IO) { DownloadedReleasesSizeUpdater(model).run() }
        }
    }

    val signOutEvent = LiveEvent<Unit>(0)
    val resetEvent = LiveEvent<Unit>(0)
    val refreshEvent = LiveEvent<Unit>(0)

    /**
     * Reads the offline-mode setting; distinctUntilChanged keeps repeated equal values from
     * reaching observers.
     */
    val isSyncEnabled = preferences.offlineMode.flow
        .distinctUntilChanged()
        .asLiveData(context = Dispatchers.IO)

    /**
     * Reads the stream-only-on-Wi-Fi setting.
     */
    val isNotificationsEnabled =
        preferences.streamOnlyOnWifi.flow
            .distinctUntilChanged()
            .asLiveData(context = Dispatchers.IO)

    /**
     * Reads the download-only-on-Wi-Fi setting.
     */
    val isDarkMode = preferences.downloadOnlyOnWifi.flow
        .distinctUntilChanged()
        .asLiveData(context = Dispatchers.IO)

    /**
     * Reads the app theme setting.
     */
    val selectedLanguage = preferences.appTheme.flow
        .distinctUntilChanged()
        .asLiveData(context = Dispatchers.IO)

    /**
     * All five flags start false, so anyEnabled begins from all-false inputs.
     */
    val pushEnabled = MutableLiveData(false)
    val emailEnabled = MutableLiveData(false)
    val smsEnabled = MutableLiveData(false)
    val analyticsEnabled = MutableLiveData(false)
    val marketingEnabled = MutableLiveData(false)

    val anyEnabled =
        anyTrueOf(pushEnabled, emailEnabled, smsEnabled, analyticsEnabled, marketingEnabled)

    /**
     * These three hold null until something sets a value.
     */
    val pollIntervalMs = MutableLiveData<Long>()
    val cacheExpiryMs = MutableLiveData<Long>()
    val volume = MutableLiveData<Float>()

    private val userProfileDataFlow = profileRepository.combineProfiles()

    private val activeUserProfileFlow = profileRepository.getCurrentContext().filterNotNull()

    private val userIdFlow = userProfileSource.userIdSource.userIdFlow()
    /**
     * Account activity for the current user id feeds AllowedStatusFlow, and its value becomes
     * profileAddAllowed below.
     */
    private val userAccountDataFlow =
        AllowedStatusFlow(userProfileSource.authRepository.observeActivity(userIdFlow), userProfileSource)

    /**
     * combine emits only after all three flows have emitted once, then again on any change.
     * Accounts are mapped with the active profile, and equal results are dropped before they reach
     * LiveData.
     */
    val userProfilesState: LiveData<ProfilesViewData> =
        combine(
            userProfileDataFlow,
            activeUserProfileFlow,
            userAccountDataFlow.distinctUntilChanged()
        ) { accounts, currentProfile, selectedProfile ->
            val viewEntries = ReleaseMappers.profileMapper.mapUserProfilesEntities(accounts, currentProfile)
            ProfilesViewData(profiles = viewEntries, profileAddAllowed = selectedProfile)
        }.distinctUntilChanged().asLiveData(Dispatchers.IO)

    /**
     * flatMapConcat collects each profile flow to its end before it takes the next current
     * context, so a later context is mapped only once the earlier profile flow completes. Null
     * contexts and null profiles are skipped.
     */
    val profileSwitchState: LiveData<ProfileViewData> =
        profileRepository.getCurrentContext()
            .filterNotNull()
            .flatMapConcat(profileRepository.profileRepository::getProfileFlow)
            .filterNotNull()
            .map { ReleaseMappers.profileMapper.translateActiveProfile(it, null) }
            .asLiveData(Dispatchers.IO)

    /**
     * Session state from the AuthInteractor, collected on IO.
     */
    val featureFlagEnabled =
        featureFlags.getSession().asLiveData(context = Dispatchers.IO)

    /**
     * The four loads start together and run concurrently, with no order among them.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) { fetchUserProfiles() }
        viewModelScope.launch(Dispatchers.IO) { loadUserRelatedData() }
        viewModelScope.launch(Dispatchers.IO) { fetchUserFeatures() }
        viewModelScope.launch(Dispatchers.IO) { trackUserProfileSwitch() }
    }

    // The screen's actions: each setting change runs its job on IO.

    fun onOfflineModeStateChanged(enabled: Boolean) {
        // Each call launches its own coroutine, so quick toggles may run their jobs concurrently
        // and finish in any order; the same holds for the setting actions below.
        viewModelScope.launch(Dispatchers.IO) { OfflineModeSettingJob(this@SettingsViewModel, enabled).run() }
    }

    fun onStreamOnWifiChanged(enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { StreamOnWifiSettingJob(this@SettingsViewModel, enabled).run() }
    }

    fun onDownloadOnWifiChanged(enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { updateDownloadOnWifiSetting(enabled) }
    }

    fun updateAppTheme(theme: AppTheme) {
        viewModelScope.launch(Dispatchers.IO) { updateAppThemeSetting(theme) }
    }

    /** A tapped profile row without a user id switches nothing. */
    fun switchUserProfile(profileId: String?) {
        if (profileId == null) return
        viewModelScope.launch(Dispatchers.IO) { switchUserProfileJob(profileId) }
    }

    fun reportProblem() {
        // Inside launch, this is the coroutine's CoroutineScope, and that scope is what
        // reportProblem receives.
        viewModelScope.launch(Dispatchers.IO) { reportProblem(this) }
    }

    /** Signed in, this asks for confirmation first (resetEvent); signed out, it goes to sign-in. */
    fun logout() {
        viewModelScope.launch(Dispatchers.IO) { onLogout() }
    }

    fun navigateToManageUserProfiles() {
        // Opens the profiles section entered from settings, with the MANAGE target.
        router.openSection(NavigationFactory.forPair(ProfileEntry.SETTINGS, ProfileTarget.MANAGE))
    }

    fun navigateToAddUserProfile() {
        // AddProfileFragment is built inside the lambda, so no fragment exists until the factory
        // invokes it.
        router.openSection(LazyScreenFactory(factoryCreator = { AddProfileFragment() }))
    }

    /** Updates the downloaded releases' sizes, as after a change to the downloads. */
    fun launchSync() = launchSync(this)

    /** Publishes [error] from the view model's scope. */
    fun launchSync(error: ApiError) {
        // Unlike the other launches, this one sets no dispatcher, so publishResult runs on
        // viewModelScope's main dispatcher.
        viewModelScope.launch { publishResult(error) }
    }
}
