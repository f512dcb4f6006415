/*
 * Checks the segments that the report tracker cuts from playback on a fake engine. Each report
 * covers the positions played since the last start, with the action that closed it and the rate it
 * was played at. The configuration sets a commit rate of 30, so steady playing is cut into 30 s
 * reports. Reports are read from the tracker's flow after the moves, or after waiting for its
 * draft where the tracker's own thread starts the next segment.
 */
package player.report

import android.app.Application
import app.playback.PlaybackItemMapper
import app.player2.PlaybackState
import app.report3.ReportPlayerBrokerConfiguration
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import player.progress.FakePlayerEngine
import player.progress.waitFor
import report.PlayerReport
import report.ReportAction

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerReportTrackerTest {

    private val engine = FakePlayerEngine().apply { currentItem = FakePlayerEngine.item("a") }
    private val tracker = PlayerReportTracker(engine, ReportPlayerBrokerConfiguration(engine, PlaybackItemMapper(), 30))

    /**
     * Takes the first count reports and fails with a timeout after 5 s if fewer come.
     */
    private fun reports(count: Int): List<PlayerReport> = runBlocking {
        withTimeout(5_000) { tracker.flow().take(count).toList() }
    }

    @Test
    fun aPauseCommitsTheSegmentPlayedSinceThePlayStarted() {
        engine.moveTo(PlaybackState.PLAYING, 2_000L)
        engine.moveTo(PlaybackState.PAUSED, 9_000L)

        // Playing from 2 000 until a pause at 9 000 gives a single PAUSE report spanning exactly
        // those positions.
        val report = reports(1).single()
        assertEquals(2_000L, report.playbackStartPositionMilliseconds)
        assertEquals(9_000L, report.playbackEndPositionMilliseconds)
        assertEquals(ReportAction.PAUSE, report.reportAction)
        assertEquals("a", report.item.tag)
    }

    @Test
    fun longPlaybackIsCutIntoPeriodicReportsAndASpeedChangeStartsANewSegment() {
        engine.moveTo(PlaybackState.PLAYING, 0L)
        engine.tick(20_000L)                 // under the 30 s commit rate: nothing
        engine.tick(30_000L)                 // PERIODIC 0..30 000, next segment from 30 000
        val periodic = reports(1)            // the periodic commit runs on the tracker's thread,
        waitFor { tracker.draft?.startPosition == 30_000L }   // which starts the next segment once it is sent
        // Set without a listener call, so the speed change below takes 45 000 from the engine as
        // its end position.
        engine.currentPosition = 45_000L
        engine.playbackRate = 1.5f
        engine.listeners.forEach { it.onSpeedChanged(1.5f) }   // SPEED_CHANGE 30 000..45 000
        engine.moveTo(PlaybackState.ENDED, 50_000L)          // END 45 000..50 000 at speed 1.5

        val sent = periodic + reports(2)
        assertEquals(listOf(ReportAction.PERIODIC, ReportAction.SPEED_CHANGE, ReportAction.END), sent.map { it.reportAction })
        assertEquals(listOf(0L to 30_000L, 30_000L to 45_000L, 45_000L to 50_000L),
            sent.map { it.playbackStartPositionMilliseconds to it.playbackEndPositionMilliseconds })
        // The first two segments were played at rate 1; only the segment begun after the change
        // carries 1.5.
        assertEquals(listOf(1f, 1f, 1.5f), sent.map { it.speed })
    }

    @Test
    fun segmentsUnderASecondAreDroppedAndNothingIsSentWhileNotPlaying() {
        engine.moveTo(PlaybackState.PLAYING, 5_000L)
        engine.moveTo(PlaybackState.PAUSED, 5_800L)   // 800 ms: dropped
        engine.listeners.forEach { it.onSeek(5_800L, 60_000L, engine.currentItem) }   // paused: no report
        engine.moveTo(PlaybackState.IDLE, 60_000L)

        val sent = mutableListOf<PlayerReport>()
        // Collects for 1 s, and timing out is the expected end. An empty list means that neither
        // the short segment, the seek nor going idle was reported.
        runBlocking { withTimeoutOrNull(1_000) { tracker.flow().collect { sent += it } } }
        assertEquals(emptyList<PlayerReport>(), sent)
    }
}
