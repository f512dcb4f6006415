/*
 * Wraps sign-in, sign-out and session observation around the auth repository and its stored
 * credential. Login authenticates through the repository and, only on success, starts the
 * downloaded-releases scheduler. Logout runs the reverse path: it stops player and playback,
 * pauses downloads, drops cookies and the stored credential, clears the global runtime store,
 * cancels the scheduler and finally notifies the logged-out handler. The session flow reads the
 * same credential that logout sets to null, so the two stay linked.
 */
package app.auth3

import android.webkit.CookieManager
import api.UserSyncApi as BeatReaderController
import app.content2.ClearMap
import app.content2.GlobalRuntimeStore
import app.download3.DownloadController
import app.layout.LayoutRepository
import app.model.AuthResult
import app.sync.DownloadedReleasesScheduler
import auth.ApiClientEventsDispatcher
import auth.AuthorisedUserStatusFlow
import auth.BeatAuthRepository
import flow.FlowUtils
import kotlinx.coroutines.flow.Flow
import playback2.PlaybackInteractor
import playback2.PlayerControls
import result.Result

class AuthInteractor(
    val store: BeatAuthRepository,
    private val downloadController: DownloadController,
    private val playbackController: PlaybackInteractor,
    private val sleepModeController: PlayerControls,
    val apiClientEventsDispatcher: ApiClientEventsDispatcher,
    private val globalRuntimeStore: GlobalRuntimeStore,
    private val sessionManager: DownloadedReleasesScheduler,
    private val authState: BeatReaderController,
    private val loggedOutHandler: LayoutRepository,
) {
    /**
     * Turns the stored credential's observable into a Flow, and AuthorisedUserStatusFlow maps it
     * to the Booleans returned here.
     */
    fun getSession(): Flow<Boolean> =
        AuthorisedUserStatusFlow(FlowUtils.asFlow(store.sessionStore.authCredential().flow))

    suspend fun login(username: String, password: String): Result<AuthResult> {
        return store.authenticate(clearOnError = true) {
            authenticateWithUserName(username, password)
        }.also {
            // Failed or other non-success results leave the scheduler untouched and are returned
            // unchanged.
            if (it is Result.Success) {
                sessionManager.schedule()
            }
        }
    }

    suspend fun logout() {
        // Playback is released and stopped before downloads are paused and credentials cleared.
        sleepModeController.release()
        playbackController.stop()
        authState.setSyncPaused(false)

        // Kept: the user's next sign-in resumes them (BaseLoginViewModel's refreshDownloads); another user is asked first.
        downloadController.pauseActiveDownloadsIfAny()
        // Drop the web session cookies and the stored token
        CookieManager.getInstance().removeAllCookies(null)
        // Nulling the credential is what the getSession flow observes, so subscribers see the
        // sign-out.
        store.sessionStore.authCredential().set(null)
        globalRuntimeStore.update(ClearMap)
        // Undoes the schedule() call made after a successful login.
        sessionManager.cancel()
        loggedOutHandler.onLoggedOut()
    }
}
