package app.reader.report

import android.os.SystemClock
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Tracks the reading time of the current item: [position] is the whole seconds since the last
 * [reset] (or since construction), and every [INTERVAL_SECONDS] onTick is handed that position,
 * for the periodic reading report.
 */
internal class ProgressTracker(private val onTick: (position: Int) -> Unit) {

    @Volatile
    private var startedAtMs = SystemClock.elapsedRealtime()

    init {
        Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "ReaderProgressTracker").apply { isDaemon = true }
        }.scheduleWithFixedDelay({ onTick(position()) }, INTERVAL_SECONDS, INTERVAL_SECONDS, TimeUnit.SECONDS)
    }

    /** Starts counting again from zero. */
    fun reset() {
        startedAtMs = SystemClock.elapsedRealtime()
    }

    fun position(): Int = ((SystemClock.elapsedRealtime() - startedAtMs) / 1000).toInt()

    private companion object {
        /** The same period as the player's report commits (ReportPlayerBrokerConfiguration). */
        const val INTERVAL_SECONDS = 120L
    }
}
