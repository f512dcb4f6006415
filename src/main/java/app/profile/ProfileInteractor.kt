/*
 * Coordinates profile actions for the signed-in account: switching, deleting, listing and changing
 * visibility of profiles. Each action hands off to the repositories and then refreshes the state
 * that depends on it. Each suspend call reads the active user id once from the flow returned by
 * contextProvider, so it works on whichever id is current at that moment. A switch first stops
 * downloads and scheduling, then authenticates, and only on success reloads per-user state and
 * restarts the work it stopped.
 */
package app.profile

import api.UserSyncApi
import app.content2.ClearMap
import app.content2.GlobalRuntimeStore
import app.download3.DownloadController
import app.logging.Logger2
import app.model.AuthResult
import app.sync.DownloadedReleasesScheduler
import app.profile.ProfileApi as UserRepository
import app.auth3.AuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import playback2.PlaybackInteractor
import playback2.PlayerControls
import result.Result
import result.combineResults
import app.session2.UserIdFlow
import app.session2.UserIdFlowFactory
import app.layout.LayoutRepositoryApi as SyncController
import app.model.UserProfile

class ProfileInteractor(
    internal val profileRepository: ProfileRepository,
    private val contextProvider: UserIdFlowFactory,
    private val progressController: UserSyncApi,
    private val playbackController: PlaybackInteractor,
    private val sessionManager: DownloadedReleasesScheduler,
    private val globalRuntimeStore: GlobalRuntimeStore,
    private val downloadController: DownloadController,
    private val sleepModeController: PlayerControls,
    private val authRepository: AuthRepository,
    internal val eventTracker: Logger2,
    private val userStore: UserRepository,
    private val syncController: SyncController
) {

    /**
     * Returns the authentication result unchanged; on failure, downloads stay paused and the
     * scheduler stays cancelled, because only the success path resumes them.
     */
    suspend fun switchUserProfile(profileId: String): Result<AuthResult> {
        // Stop ongoing downloads and halt future schedules.
        downloadController.pauseActiveDownloadsIfAny()
        sessionManager.cancel()

        eventTracker.setCountry(profileId)

        val authResult =
            authRepository.authenticateWithAccessToken(profileId)

        if (authResult is Result.Success) {
            onUserSwitchedSuccessfully()
        }
        return authResult
    }

    suspend fun deleteUserProfile(profileId: String): Result<Unit> {
        eventTracker.setUserId(profileId)
        val deleteResult = profileRepository.deleteUserProfile(profileId)
        // Only a successful delete refetches features, and it does so for the active user read
        // from the context flow, not for profileId.
        if (deleteResult is Result.Success<*>) {
            val activeUserId = contextProvider.userIdFlow().first()
            userStore.fetchUserFeatures(activeUserId)
        }

        // Downloads of the given profile are removed whether or not the delete succeeded;
        // combineResults merges both outcomes into one Result.
        val removeResult = downloadController.removeUserDownloads(profileId)
        return combineResults(listOf(deleteResult, removeResult))
    }

    suspend fun fetchUserProfiles(): Result<Unit> = profileRepository.fetchProfile(
        contextProvider.userIdFlow().first()
    )

    suspend fun handleUserSwitch(
        enabled: Boolean,
        profileId: String,
        value: String
    ): Result<Unit> {
        eventTracker.setEnabled(enabled)
        val activeId = contextProvider.userIdFlow().first()
        val visibilityResult = profileRepository.setProfileVisibility(profileId, enabled, value)
        // Features refresh only when the visibility change succeeds; on failure the result is
        // returned without a refresh.
        if (visibilityResult is Result.Success<*>) {
            userStore.fetchUserFeatures(activeId)
        }
        return visibilityResult
    }

    fun observeProfiles(): Flow<UserProfile?> {
        val context = contextProvider.userIdFlow()
        // Each emission of observeActivity restarts the active-profile observation, and
        // flatMapLatest cancels the previous inner flow; the emitted value itself is not used.
        return userStore.observeActivity(context)
            .flatMapLatest { profileRepository.observeActiveUserProfile(context) }
    }

    fun combineProfiles(): Flow<List<UserProfile>> {
        // Whenever the master user id emits, the list switches to that id's profiles and drops the
        // previous subscription.
        return profileRepository.getMasterUserIdFlow().flatMapLatest { profileRepository.observeProfiles(it) }
    }

    fun getCurrentContext(): UserIdFlow = contextProvider.userIdFlow()

    // Reloads the state for the new user in parallel; a failing step does not cancel the others.
    suspend fun onUserSwitchedSuccessfully() {
        // Read once after authentication, so every launched job works on the same newly active
        // user.
        val activeId = contextProvider.userIdFlow().first()

        // supervisorScope suspends until every launched job finishes, so switchUserProfile returns
        // only after the reload completes.
        supervisorScope {
            launch { userStore.fetchUserFeatures(activeId) }
            launch { profileRepository.fetchProfile(activeId) }

            launch { playbackController.stop() }
            launch { sleepModeController.release() }
            launch { globalRuntimeStore.update(ClearMap) }

            launch { progressController.setSyncPaused(false) }
            launch { downloadController.resumeActiveDownloadsIfAny() }
            launch { sessionManager.schedule() }

            launch { syncController.refreshLayout() }
        }
    }
}
