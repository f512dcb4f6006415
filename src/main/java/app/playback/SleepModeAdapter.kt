/*
 * Adapts a sleep mode handler to PlayerControls. setVolume starts a countdown of the given number
 * of seconds in the handler's own scope, and release cancels it. The handler's running flag and
 * sleep state flows are returned directly, not copied. Its timerJob field holds the countdown that
 * is currently active.
 */
package app.playback

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import playback2.PlayerControls
import timeutils.secondsToMillis

/**
 * Exposes the [SleepModeHandler] through [PlayerControls].
 */
class SleepModeAdapter constructor(private val sleepModeHandler: SleepModeHandler) :
    PlayerControls {

    override fun observeEvents(): MutableStateFlow<Boolean> {
        return sleepModeHandler.isTimerRunning
    }

    override fun setVolume(i: Int) {
        // The argument is treated as seconds and converted to milliseconds for the countdown.
        val durationMillis = i.secondsToMillis()
        val handler = sleepModeHandler
        val isTimerRunning = handler.isTimerRunning
        // A running timer is cancelled and reset before a new one starts
        if (isTimerRunning.value) {
            handler.timerJob?.cancel()
            handler.reset()
        }
        // The flag is set before launch, so observers see the timer as running at once.
        isTimerRunning.value = true
        val onTick: suspend (Long) -> Unit = { remainingMillis -> handler.updateRemainingTime(remainingMillis) }
        val onFinished: suspend () -> Unit = { handler.onSleepTimerFinished() }
        // The job is stored so that a later setVolume or release can cancel it.
        handler.timerJob = handler.launch {
            SleepCountdownTimer(durationMillis, onTick, onFinished).run()
        }
    }

    override fun observeState(): MutableStateFlow<Int> {
        return sleepModeHandler.sleepState
    }

    override fun release() {
        val handler = sleepModeHandler
        // Cancelling does not check the running flag first; a null job is simply skipped.
        handler.timerJob?.cancel()
        handler.reset()
        handler.reset()
    }
}
