/*
 * Runs at application startup and starts three background playback jobs. For each store,
 * initialize logs a debug line and then launches a coroutine: track switching on the release
 * store's scope, release-finish handling on the track store's scope, and release resubmission
 * directly on the session store. Each coroutine receives the store object, not the scope.
 * initialize returns once the jobs are launched and does not wait for them.
 */
package app.playback

import android.app.Application
import app.artwork.background.StartupTask
import app.instance.ReaderUtils
import kotlinx.coroutines.launch

class PlaybackStartup(
    private val releaseStore: PlaybackScopeHolder,
    private val trackStore: PlaybackCoroutineScope2,
    private val sessionStore: PlaybackCoroutineScope
) : StartupTask {

    override val priority = 30_000_000

    override fun initialize(app: Application) {
        releaseStore.apply {
            ReaderUtils.logDebug(this, TrackSwitchingInitLog)
            // Inside launch, this refers to the coroutine scope, so this@apply is needed to pass
            // the store itself.
            scope.launch { TrackSwitchingInitCoroutine(this@apply)() }
        }
        trackStore.apply {
            ReaderUtils.logDebug(this, ReleaseTrackerInitMessage)
            scope.launch { ReleaseFinishInitContinuation(this@apply)() }
        }
        sessionStore.apply {
            ReaderUtils.logDebug(this, ReleaseTrackerInitMessage2.INSTANCE)
            // The session store is itself the scope the observer runs in
            launch { ReleaseResubmissionObserver(this@apply)() }
        }
    }
}
