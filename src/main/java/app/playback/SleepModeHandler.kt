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
    @JvmField
    val sleepTimerSeconds = MutableStateFlow(0)

    private var countdownJob: Job? = null

    fun reset() {
        sleepTimerSeconds.value = 0
        timerRunning.value = false
        // This only drops the reference and does not cancel the job.
        countdownJob = null
    }

    /** Whether a sleep timer is counting down. */
    val isTimerRunning: MutableStateFlow<Boolean> get() = timerRunning

    /** The seconds left on the running sleep timer. */
    val sleepState: MutableStateFlow<Int> get() = sleepTimerSeconds

    /** The running countdown; a new timer or release cancels it. */
    var timerJob: Job?
        get() = countdownJob
        set(value) {
            countdownJob = value
        }

    /** The timer's tick: the whole seconds left go into sleepTimerSeconds. */
    suspend fun updateRemainingTime(remainingMillis: Long) =
        (SleepModeTimerTick(this, null) as suspend (Long) -> Unit)(remainingMillis)

    /** The timer ran out: playback pauses and the timer state is cleared. */
    suspend fun onSleepTimerFinished() {
        playbackController.pause()
        reset()
    }

}
