/*
 * Feeds state changes and position ticks into a fake engine and reads what PlaybackStateHandler
 * publishes on uiState and events. One test walks through playing, a track end with a next track,
 * the last track's end and an error. The other shows how a track position becomes a release
 * position.
 */
package app.playback

import android.app.Application
import android.net.Uri
import api.errors.ApiError
import app.model.PlaybackState
import app.player2.ItemType
import app.player2.PlayerEngineItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import player.progress.FakePlayerEngine
import playback2.PlaybackSource
import playback2.ReleasePlaybackItem
import app.player2.PlaybackState as EngineState

/** The player's state as the app sees it, from what the engine reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackStateHandlerTest {

    private val engine = FakePlayerEngine()
    private val handler = PlaybackStateHandler(engine)

    /**
     * The fifth ReleasePlaybackItem argument is the track's offset in seconds from the release
     * start, and hasNext decides what the track's end turns into.
     */
    private fun track(trackId: String, offset: Int, hasNext: Boolean) = PlayerEngineItem(
        ItemType.ONLINE, Uri.parse("https://example.org/$trackId.mp3"), null, null, null,
        ReleasePlaybackItem("user", "r1", PlaybackSource.ONLINE, hasNext, offset, 600, trackId, null),
    )

    private fun awaitState(state: PlaybackState) = runBlocking {
        // Suspends until uiState holds the wanted state, and fails the test if that takes more
        // than five seconds.
        withTimeout(5_000) { handler.uiState.first { it?.state == state }!! }
    }

    @Test
    fun anEndedTrackWithANextOneSwitchesWhileTheLastOneEndsAndAnErrorIsReported() {
        engine.currentItem = track("t1", 0, hasNext = true)
        engine.moveTo(EngineState.PLAYING, 0)
        assertEquals("r1", awaitState(PlaybackState.PLAYING).itemId)
        // hasNext is true, so the end of t1 shows as a switch rather than ENDED.
        engine.moveTo(EngineState.ENDED, 300_000)
        awaitState(PlaybackState.SWITCHING_PLAYBACK_ITEM)

        engine.currentItem = track("t2", 300, hasNext = false)
        engine.moveTo(EngineState.ENDED, 300_000)
        awaitState(PlaybackState.ENDED)

        val failure = ApiError("stream failed", null)
        engine.listeners.forEach { it.onError(failure, engine.currentItem) }
        assertEquals("stream failed", awaitState(PlaybackState.ERROR).error?.message)
    }

    @Test
    fun progressCountsFromTheReleaseStartInHalfSecondSteps() {
        engine.currentItem = track("t2", 60, hasNext = true)
        // 1730 ms floors to 1500 ms. With the 60 s offset that gives 61 whole seconds and 61500 ms
        // absolute.
        engine.tick(1_730)
        val progress = handler.events.value!!
        assertEquals(1_500L, progress.itemPositionMillis)
        assertEquals(61, progress.absolutePosition)
        assertEquals(61_500L, progress.absolutePositionMillis)

        // Within the same half second nothing new is published.
        engine.tick(1_999)
        // The same object: 1999 ms still floors to 1500 ms.
        assertSame(progress, handler.events.value)
    }
}
