/*
 * Bundles the playback collaborators with a coroutine scope whose work runs on the Default
 * dispatcher.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import app.release2.ReleaseRepositoryImpl
import app.session2.UserIdFlowFactory
import playback2.PlaybackInteractor
import playback2.PlayerViewState

class PlaybackCoroutineScope(
    val playbackController: PlaybackInteractor,
    val sessionRepository: ReleaseRepositoryImpl,
    val stateDispatcher: PlayerViewState,
    val playerSettings: UserIdFlowFactory
) : CoroutineScope {
    /**
     * The SupervisorJob stops a failing child coroutine from cancelling its siblings or the scope
     * itself.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob().plus(Dispatchers.Default)
}
