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
import app.settings2.DownloadedReleasesSizeUpdater
import app.settings2.FetchUserFeatures
import app.settings2.FetchUserProfiles
import app.settings2.LoadUserRelatedData
import app.settings2.TrackUserProfileSwitchCoroutine
import app.settings2.UserProfileSwitchHandler
import app.viewmodel.base.BaseViewModel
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
         * The size update runs in the given model's scope, so it is cancelled when that model is
         * cleared.
         */
        fun launchSync(model: SettingsViewModel) {
            model.viewModelScope.launch(Dispatchers.IO) { DownloadedReleasesSizeUpdater(model).run() }
        }
    }

    val signOutEvent = LiveEvent<Unit>(0)
    val resetEvent = LiveEvent<Unit>(0)
    val refreshEvent = LiveEvent<Unit>(0)

    /**
     * Each stored preference is deduplicated, so observers are not told again about an unchanged
     * value. It is read on IO only while observed.
     */
    val isSyncEnabled = preferences.settingsRepository.dataStore.syncs().flow
        .distinctUntilChanged()
        .asLiveData(context = Dispatchers.IO)

    val isNotificationsEnabled =
        preferences.settingsRepository.dataStore.notifications().flow
            .distinctUntilChanged()
            .asLiveData(context = Dispatchers.IO)

    val isDarkMode = preferences.settingsRepository.dataStore.darkMode().flow
        .distinctUntilChanged()
        .asLiveData(context = Dispatchers.IO)

    val selectedLanguage = preferences.settingsRepository.dataStore.language().flow
        .distinctUntilChanged()
        .asLiveData(context = Dispatchers.IO)

    /**
     * The channel toggles start as false until something sets them. anyEnabled is recomputed
     * whenever one of them changes.
     */
    val pushEnabled = MutableLiveData(false)
    val emailEnabled = MutableLiveData(false)
    val smsEnabled = MutableLiveData(false)
    val analyticsEnabled = MutableLiveData(false)
    val marketingEnabled = MutableLiveData(false)

    val anyEnabled =
        anyTrueOf(pushEnabled, emailEnabled, smsEnabled, analyticsEnabled, marketingEnabled)

    val pollIntervalMs = MutableLiveData<Long>()
    val cacheExpiryMs = MutableLiveData<Long>()
    val volume = MutableLiveData<Float>()

    private val userProfileDataFlow = profileRepository.combineProfiles()

    private val activeUserProfileFlow = profileRepository.currentContext().filterNotNull()

    private val userIdFlow = userProfileSource.userIdSource.userIdFlow()
    /**
     * Deduplicating the user data means edit mode is recomputed only when the account data
     * actually changes.
     */
    private val userAccountDataFlow =
        userProfileSource.userDataSource.user(userIdFlow).distinctUntilChanged()

    /**
     * combine emits nothing until all three flows have emitted. Because the active profile is
     * filtered for null, no state appears until a current context exists. The third value, named
     * selectedProfile, is the edit-mode flag.
     */
    val userProfilesState: LiveData<ProfilesViewData> =
        combine(
            userProfileDataFlow,
            activeUserProfileFlow,
            userAccountDataFlow.map { userProfileSource.isEditModeEnabled(it) }.distinctUntilChanged()
        ) { accounts, currentProfile, selectedProfile ->
            val viewEntries = ReleaseMappers.profileMapper.mapUserProfilesEntities(accounts, currentProfile)
            ProfilesViewData(profiles = viewEntries, isEditModeEnabled = selectedProfile)
        }.distinctUntilChanged().asLiveData(Dispatchers.IO)

    /**
     * flatMapConcat handles active profile ids strictly in order. A new id waits until the
     * previous loadUserProfile flow completes. Null profiles are dropped, so the last shown state
     * stays.
     */
    val profileSwitchState: LiveData<ProfileViewData> =
        profileRepository.profileStore.activeProfileId()
            .filterNotNull()
            .flatMapConcat(profileRepository::loadUserProfile)
            .filterNotNull()
            .map { ReleaseMappers.profileMapper.translateActiveProfile(it, null) }
            .asLiveData(Dispatchers.IO)

    val featureFlagEnabled =
        featureFlags.getSession().asLiveData(context = Dispatchers.IO)

    /**
     * These jobs get this view model, and init runs after every property above is set. A field
     * declared below this block could still be unset when a job starts. Each job runs
     * independently on IO, so one failing does not cancel the others.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) { FetchUserProfiles(model = this@SettingsViewModel).perform() }
        viewModelScope.launch(Dispatchers.IO) { LoadUserRelatedData(context = this@SettingsViewModel).run() }
        viewModelScope.launch(Dispatchers.IO) { FetchUserFeatures(viewModel = this@SettingsViewModel).run() }
        viewModelScope.launch(Dispatchers.IO) { TrackUserProfileSwitchCoroutine(viewModel = this@SettingsViewModel).run() }
    }
}
