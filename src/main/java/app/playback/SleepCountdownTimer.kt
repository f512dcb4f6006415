/*
 * Counts down in steps of at most one second, ticking the time left after each step, then calls
 * onFinished.
 */
package app.playback

import kotlinx.coroutines.delay

class SleepCountdownTimer(
    private val durationMillis: Long,
    private val onTick: suspend (Long) -> Unit,
    private val onFinished: suspend () -> Unit
) {
    // Reports the remaining time once per second, then calls onFinished when it runs out.
    suspend fun run() {
        var remainingMillis = durationMillis
        // A zero or negative duration finishes at once, with no tick.
        if (remainingMillis <= 0L) {
            onFinished()
            return
        }

        onTick(remainingMillis)
        while (remainingMillis > 0) {
            // The last step may be shorter: 2500 ms ticks 2500, 1500, 500, then finishes.
            val deltaMillis = minOf(1_000L, remainingMillis)
            delay(deltaMillis)
            remainingMillis -= deltaMillis
            if (remainingMillis > 0L) {
                onTick(remainingMillis)
            }
        }

        onFinished()
    }
}
