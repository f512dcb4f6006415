/*
 * View model behind RootActivity that exposes the app theme as LiveData, a one-shot message event
 * and job holders for deep-link work. Creating it launches the API client event subscription and
 * schedules the release features sync, and clearing it cancels that schedule. It also decides
 * whether the active-connection path applies to the current user.
 */
package no.rensavo.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import profileswitch.ProfileSwitchHandler as Analytics
import app.auth3.AuthInteractor
import cache.CacheHolder
import app.coroutines.JobReference
import squircle.SquircleSource as UserLocalDataSource
import app.features.FeatureFlags
import liveevent.LiveEvent
import app.model.AppTheme
import app.model.ConnectionStatus
import app.navigation3.HomeNavigator
import app.preferences.ProfileRepository
import app.profile.ProfileInteractor
import app.profile.UserInteractor
import app.settings.SettingsInteractor
import app.release.features.ReleaseFeaturesInteractor
import app.root.SubscribeApiEventsCoroutine.subscribeOnApiClientEvents
import config.ConfigInteractor as FeatureToggles
import app.util.orFalse
import app.viewmodel.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import repository.ListingRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RootViewModel(
    val router: HomeNavigator,
    val settings: AuthInteractor,
    settingsInteractor: SettingsInteractor,
    val preferences: ProfileRepository,
    internal val globalRuntimeStore: CacheHolder,
    private val syncController: ReleaseFeaturesInteractor,
    val analytics: Analytics,
    private val mediaSource: UserLocalDataSource,
    private val connectivityChecker: UserInteractor,
    private val userRepository: ProfileInteractor,
    val featureToggles: FeatureToggles,
    val featureRouter: FeatureFlags,
) : BaseViewModel() {

    /**
     * Both casts are unchecked. A store that is not a ListingRepository fails when the view model
     * is built, while a wrong element type only shows up when a theme is read. Repeated equal
     * themes are dropped before they reach observers.
     */
    @Suppress("UNCHECKED_CAST")
    internal val state: LiveData<AppTheme> = ((settingsInteractor.settingsStore.sessionStore as ListingRepository).denaryQuery().flow as Flow<AppTheme>)
        .distinctUntilChanged()
        .asLiveData(Dispatchers.IO)

    internal val messages = LiveEvent<Unit>()
    /**
     * RootActivity replaces this job on resume and cancels it on pause.
     */
    internal val jobReference = JobReference()
    val retainedJobs = JobReference()

    init {
        viewModelScope.launch(Dispatchers.IO) { subscribeOnApiClientEvents() }
        // Paired with the cancel in onCleared.
        syncController.featuresStore.schedule()
    }

    override fun onCleared() {
        syncController.featuresStore.cancel()
        super.onCleared()
    }

    // Requires the enabled flag, the routed feature, an active connection and a negative profile check
    internal suspend fun isActiveConnectionEligible(): Boolean {
        val userIdFlow = connectivityChecker.userIdSource.userIdFlow()
        // A flow that completes without emitting yields null, and a null flag counts as disabled,
        // so either case returns false.
        val isEnabled = connectivityChecker.authRepository.observeActivity(userIdFlow).map { it?.enabled }.firstOrNull()
        if (!isEnabled.orFalse() || !featureRouter.profileSelectorEnabled) {
            return false
        }
        val connectionStatus = mediaSource.connection.connectionStatus().first()
        if (connectionStatus != ConnectionStatus.CONNECTED_ACTIVE) {
            return false
        }
        // A null setup result counts as not completed, which makes the connection eligible.
        return !userRepository.profileRepository.isProfileSetupCompleted().orFalse()
    }
}
