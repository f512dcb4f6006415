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

@OptIn(ExperimentalCoroutinesApi::class)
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
        SleepCountdownTimer(0L, { ticks += it }, { finished = true }).run()

        assertTrue(finished)
        assertTrue(ticks.isEmpty())
        assertEquals(0L, currentTime)
    }

    @Test
    fun cancellingTheTimerSkipsTheFinish() = runTest {
        var finished = false
        val job = launch { SleepCountdownTimer(3_000L, {}, { finished = true }).run() }
        runCurrent()
        advanceTimeBy(1_500L)
        job.cancel()
        advanceTimeBy(5_000L)

        assertFalse(finished)
    }
}
