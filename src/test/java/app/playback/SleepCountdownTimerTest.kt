/*
 * Tests the sleep timer at two levels. SleepCountdownTimer runs under runTest, whose virtual clock
 * makes its delays instant and lets currentTime show when each step happened. The timer reports
 * the remaining milliseconds on each tick and calls its finish step when time is up.
 * SleepModeAdapter over SleepModeHandler runs the real timer, so those tests poll wall-clock time
 * while a counting playback records pauses.
 */
package app.playback

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SleepCountdownTimerTest {

    @Test
    fun ticksOncePerSecondWithAShorterLastStepThenFinishes() = runTest {
        val ticks = mutableListOf<Long>()
        var finishedAt = -1L
        SleepCountdownTimer(2_500L, { ticks += it }, { finishedAt = currentTime }).run()

        assertEquals(listOf(2_500L, 1_500L, 500L), ticks)
        assertEquals(2_500L, finishedAt)
    }

    @Test
    fun noDurationFinishesAtOnceWithoutTicking() = runTest {
        val ticks = mutableListOf<Long>()
        var finished = false
        // With zero duration, the finish step runs at once: no tick, and no virtual time spent.
        SleepCountdownTimer(0L, { ticks += it }, { finished = true }).run()

        assertTrue(finished)
        assertTrue(ticks.isEmpty())
        assertEquals(0L, currentTime)
    }

    @Test
    fun cancellingTheTimerSkipsTheFinish() = runTest {
        var finished = false
        // Launched as a child so it can be cancelled halfway, at 1500 of 3000 ms. The later 5000
        // ms advance would have been enough for it to finish.
        val job = launch { SleepCountdownTimer(3_000L, {}, { finished = true }).run() }
        runCurrent()
        advanceTimeBy(1_500L)
        job.cancel()
        advanceTimeBy(5_000L)

        assertFalse(finished)
    }
}

/** The sleep timer as the player screen drives it: PlayerControls over SleepModeHandler. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SleepModeAdapterTest {

    /**
     * Only pause has an effect, counting calls. The count is volatile so the polling test thread
     * sees writes made on another thread.
     */
    private class CountingPlayback : playback2.PlaybackInteractor {
        @Volatile var pauses = 0
        override suspend fun togglePlayback(command: app.logging.PlaybackCommand) = result.Result.Success(Unit)
        override suspend fun playTrack(releaseId: String, command: app.logging.PlaybackCommand, type: playback2.PlaybackItemType) = result.Result.Success(Unit)
        override suspend fun playFromBookmarkPosition(releaseId: String, bookmark: app.model.Bookmark) = result.Result.Success(Unit)
        override suspend fun playFromBookmark(releaseId: String, bookmarkId: String) = result.Result.Success(Unit)
        override suspend fun pause() { pauses++ }
        override suspend fun fastForward() = Unit
        override suspend fun rewind() = Unit
        override suspend fun stop() = Unit
        override suspend fun resume() = Unit
        override suspend fun submitLastPlayedRelease() = Unit
        override suspend fun resubmitActiveRelease(releaseId: String, source: playback2.PlaybackSource?, type: playback2.PlaybackItemType?) = result.Result.Success(Unit)
        override suspend fun seekTo(positionMs: Int) = Unit
        override suspend fun switchToNextReleaseTrack() = Unit
        override fun observeState() = kotlinx.coroutines.flow.emptyFlow<Unit>()
    }

    private val playback = CountingPlayback()
    private val handler = SleepModeHandler(playback)
    private val controls = SleepModeAdapter(handler)

    /** The timer runs in real time: a loaded machine may run it late. */
    private fun waitUntil(condition: () -> Boolean) {
        // Polls every 20 ms for up to ten seconds and returns either way; the assertions after it
        // decide the result.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun theTimerCountsDownThenPausesPlaybackAndClearsItself() {
        controls.setVolume(2)
        // The running flag turns true as soon as the timer is set, before any tick.
        assertTrue(controls.observeEvents().value)
        waitUntil { controls.observeState().value == 2 }
        assertEquals(2, controls.observeState().value)

        waitUntil { playback.pauses == 1 && !controls.observeEvents().value }
        assertEquals(1, playback.pauses)
        assertFalse(controls.observeEvents().value)
        assertEquals(0, controls.observeState().value)
    }

    @Test
    fun aNewTimerReplacesTheRunningOneAndReleaseCancelsIt() {
        controls.setVolume(60)
        // The 1 replaces the 60, so the single pause comes from the second timer.
        controls.setVolume(1)
        waitUntil { playback.pauses == 1 }
        assertEquals(1, playback.pauses)

        controls.setVolume(1)
        // release cancels the new timer. After 1.5 s, past its time, there is still no second
        // pause and the timer shows as off.
        controls.release()
        Thread.sleep(1_500)
        assertEquals(1, playback.pauses)
        assertFalse(controls.observeEvents().value)
    }

    @Test
    fun theTurnOnLambdasFinishPausesPlaybackAndClearsTheTimer() {
        handler.sleepTimerSeconds.value = 5
        // Invoking the lambda runs the finish step directly: one pause and the state back to 0,
        // with no countdown to wait for.
        kotlinx.coroutines.runBlocking { TurnSleepModeOnLambda(handler).invoke() }
        assertEquals(1, playback.pauses)
        assertEquals(0, controls.observeState().value)
    }
}
