/*
 * Checks when the progress dispatcher sends events while a fake engine's state and position are
 * moved by hand. Periodic PROGRESS events come once playback has moved past an anchor position by
 * the interval, scaled by the playback rate. Pausing, ending, going idle and seeking send PAUSE,
 * END, STOP and SEEK at the engine's position. Some tests read the events after all the moves, and
 * others collect on an IO thread while they move the engine. Two of them reach private fields by
 * reflection to hold back or wait for the dispatcher's own work.
 */
package player.progress

import android.app.Application
import app.player2.PlaybackState
import broker.MetadataMapper
import dispatchconfig.DispatcherConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import progress.ProgressDispatchInfo
import progress.ProgressEventType
import progress.model.ProgressMetadata

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerProgressDispatcherTest {

    private val engine = FakePlayerEngine()
    private val noMetadata = object : MetadataMapper {
        override fun map(item: Any, itemPositionMillis: Long?): ProgressMetadata? = null
    }
    private val dispatcher = PlayerProgressDispatcher(engine, DispatcherConfig(engine, noMetadata, intervalSeconds = 10))

    /**
     * Takes the first count events and fails with a timeout after 5 s if fewer arrive. Events sent
     * before collection starts are still read, which the tests that collect afterwards rely on.
     */
    private fun events(count: Int): List<ProgressDispatchInfo> = runBlocking {
        withTimeout(5_000) { dispatcher.getContent().take(count).toList() }
    }

    @Test
    fun playingSendsPeriodicProgressAfterTheIntervalAndPauseEndsIt() {
        engine.currentItem = FakePlayerEngine.item("a")
        engine.moveTo(PlaybackState.PLAYING, 0L)
        engine.tick(4_000L)          // under the 10 s interval: nothing
        engine.tick(10_000L)         // interval reached: PROGRESS
        engine.moveTo(PlaybackState.PAUSED, 15_000L)

        // The tick at 4 000 is less than 10 s past the anchor at 0, so the first event is the one
        // at 10 000.
        val sent = events(2)
        assertEquals(listOf(ProgressEventType.PROGRESS, ProgressEventType.PAUSE), sent.map { it.dispatchReason })
        assertEquals(listOf(10_000L, 15_000L), sent.map { it.positionMillis })
        assertEquals(listOf("a", "a"), sent.map { it.item.tag })
    }

    @Test
    fun aQuickResumeKeepsPeriodicProgressAfterThePauseIsSent() {
        engine.currentItem = FakePlayerEngine.item("e")
        engine.moveTo(PlaybackState.PLAYING, 0L)
        // Reads the dispatcher's private coroutine scope so that a coroutine blocking on the latch
        // can run inside it.
        val scope = PlayerProgressDispatcher::class.java.getDeclaredField("scope").apply { isAccessible = true }
        val release = java.util.concurrent.CountDownLatch(1)
        (scope.get(dispatcher) as CoroutineScope).launch { release.await() }   // holds the pause's commit back
        engine.moveTo(PlaybackState.PAUSED, 5_000L)
        engine.moveTo(PlaybackState.PLAYING, 5_000L)
        // Releasing the latch lets the held-back pause go out after the resume has already been
        // seen.
        release.countDown()
        val sent = java.util.concurrent.CopyOnWriteArrayList<ProgressDispatchInfo>()
        val collector = CoroutineScope(Dispatchers.IO).launch { dispatcher.getContent().collect { sent += it } }
        // waitFor gives up after 5 s without failing; the asserts at the end decide the result.
        waitFor { sent.size == 1 }   // the pause is sent after the resume
        engine.tick(15_000L)         // 10 s after the resume: PROGRESS
        waitFor { sent.size == 2 }
        collector.cancel()

        assertEquals(listOf(ProgressEventType.PAUSE, ProgressEventType.PROGRESS), sent.map { it.dispatchReason })
        assertEquals(listOf(5_000L, 15_000L), sent.map { it.positionMillis })
    }

    @Test
    fun theIntervalScalesWithSpeed() {
        engine.currentItem = FakePlayerEngine.item("b")
        // At rate 2, the 10 s interval counts as 10 * 2 = 20 s of position.
        engine.playbackRate = 2f
        engine.moveTo(PlaybackState.PLAYING, 0L)
        engine.tick(12_000L)         // 10 s at speed 2 needs 20 s: nothing
        val sent = java.util.concurrent.CopyOnWriteArrayList<ProgressDispatchInfo>()
        val collector = CoroutineScope(Dispatchers.IO).launch { dispatcher.getContent().collect { sent += it } }
        engine.tick(20_000L)         // PROGRESS, the anchor moves to 20 000 after it is sent
        val anchor = PlayerProgressDispatcher::class.java.getDeclaredField("anchor").apply { isAccessible = true }
        // Waits until the anchor is at 20 000, so the tick at 31 000 is measured from there: 31
        // 000 − 20 000 = 11 000, which is under 20 000.
        waitFor { (anchor.get(dispatcher) as PlayerProgressDispatcher.ActiveProgressAnchor?)?.position == 20_000L }
        engine.tick(31_000L)         // 11 s later, under 20 s: nothing
        engine.moveTo(PlaybackState.ENDED, 31_000L)
        waitFor { sent.size == 2 }
        collector.cancel()

        assertEquals(listOf(ProgressEventType.PROGRESS, ProgressEventType.END), sent.map { it.dispatchReason })
        assertEquals(listOf(20_000L, 31_000L), sent.map { it.positionMillis })
    }

    @Test
    fun aStopInTheSameSecondAsTheLastProgressIsSkipped() {
        engine.currentItem = FakePlayerEngine.item("d")
        engine.moveTo(PlaybackState.PLAYING, 0L)
        engine.tick(10_000L)                          // PROGRESS at 10 000
        engine.moveTo(PlaybackState.BUFFERING, 10_600L) // same second: skipped, the anchor is dropped
        engine.tick(30_000L)                          // no anchor any more: nothing

        val sent = mutableListOf<ProgressDispatchInfo>()
        // Collects for 1 s. The timeout ends collection with null instead of failing, so whatever
        // arrived in that window is compared.
        runBlocking { withTimeoutOrNull(1_000) { dispatcher.getContent().collect { sent += it } } }
        assertEquals(listOf(ProgressEventType.PROGRESS), sent.map { it.dispatchReason })
    }

    @Test
    fun seeksAreSentOnlyWhilePlaying() {
        engine.currentItem = FakePlayerEngine.item("c")
        // The engine is still IDLE, so this seek sends nothing.
        engine.listeners.forEach { it.onSeek(0L, 5_000L, engine.currentItem) }   // idle: ignored
        engine.moveTo(PlaybackState.PLAYING, 5_000L)
        engine.listeners.forEach { it.onSeek(5_000L, 60_000L, engine.currentItem) }
        // Going idle from PLAYING sends STOP at 61 000.
        engine.moveTo(PlaybackState.IDLE, 61_000L)

        val sent = events(2)
        assertEquals(listOf(ProgressEventType.SEEK, ProgressEventType.STOP), sent.map { it.dispatchReason })
        assertEquals(listOf(60_000L, 61_000L), sent.map { it.positionMillis })
    }
}
