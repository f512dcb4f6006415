package app.playback

import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.CoroutineContext
import playback2.PlaybackInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SleepModeHandler(
    internal val playbackController: PlaybackInteractor
) : CoroutineScope {
    /**
     * There is no Job here, so launched coroutines can't be cancelled together through this scope.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default
    private val timerRunning = MutableStateFlow(false)
    private val sleepTimerSeconds = MutableStateFlow(0)

    private var countdownJob: Job? = null

    fun reset() {
        sleepTimerSeconds.value = 0
        timerRunning.value = false
        // This only drops the reference and does not cancel the job.
        countdownJob = null
    }

}
