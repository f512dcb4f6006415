/*
 * Checks which ReleaseDataSource call PlaybackActionCoordinator makes for a release, given the
 * player state. Each test sets uiState and events, calls the coordinator or a PlaybackController
 * built on it, then reads the handler's log of calls. The handler answers Success at once and
 * moves nothing, so the position stays where playerIs put it.
 */
package app.playback

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.bridge.ResourceProviderWebHandler
import app.logging.PlaybackCommand
import app.model.Bookmark
import app.model.PlaybackState
import app.model.Position2
import app.network.MeteredNetworkChecker
import app.auth.OAuthCredential
import app.player.PlayerEngineProxy
import app.progress4.RemoteApi
import app.release.ReleaseApi
import app.session2.UserIdFlow
import bookmark.BookmarkRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import player.progress.FakePlayerEngine
import playback2.ListRepository
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playback2.ActivePlaybackProgress
import playback2.PlaybackItemType
import playback2.PlaybackSource
import playback2.PlaybackStateHolder
import playback2.PlayerViewState
import playback2.ReleaseDataSource
import playback2.ReleasePlaybackItem
import repository.ListingRepository
import result.Result

/** The playback actions the coordinator hands to the release handler, by player state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackActionCoordinatorTest {

    /**
     * Turns each call into a short string. fetchAll records next, fetchById a seek, fetchRelease a
     * toggle with its command, loadPlaylist a load with its playlist id, play flag, index and
     * source, and updateStatus a bookmark.
     */
    private class RecordingHandler : ReleaseDataSource {
        val calls = mutableListOf<String>()

        private fun record(call: String): Result<Unit> {
            calls += call
            return Result.Success(Unit)
        }

        override suspend fun fetchAll(): Result<Unit> = record("next")
        override suspend fun fetchById(i: Int): Result<Unit> = record("seek $i")
        override suspend fun fetchRelease(playbackCommand: PlaybackCommand?): Result<Unit> = record("toggle $playbackCommand")
        override suspend fun loadPlaylist(
            playlistId: String?, play: Boolean, playbackCommand: PlaybackCommand?, index: Int?, playbackSource: PlaybackSource?,
        ): Result<Unit> = record("load $playlistId play=$play at=$index from=$playbackSource")
        override suspend fun refresh() {
            record("refresh")
        }
        override suspend fun updateStatus(itemId: String?, bookmark: Bookmark?): Result<Unit> = record("bookmark $itemId")
    }

    /**
     * The item is r1 with source ONLINE, the source the resubmit test compares against.
     */
    private val item = ReleasePlaybackItem("user", "r1", PlaybackSource.ONLINE, true, 0, 300, "t1", null)
    private val handler = RecordingHandler()
    private val uiState = MutableStateFlow<PlaybackStateHolder?>(null)
    private val events = MutableStateFlow<ActivePlaybackProgress?>(null)

    // Only the stream-only-on-Wi-Fi rule reads settings; these tests resubmit to the local source.
    private val settings = ResourceProviderWebHandler(java.lang.reflect.Proxy.newProxyInstance(
        ListingRepository::class.java.classLoader, arrayOf(ListingRepository::class.java)) { _, _, _ -> null } as ListingRepository)

    /**
     * The coordinator finds its handler by PlaybackItemType, so every RELEASE action here goes to
     * the recording handler.
     */
    private val coordinator = PlaybackActionCoordinator(
        PlayerEngineProxy(),
        object : PlayerViewState {
            override val uiState = this@PlaybackActionCoordinatorTest.uiState
            override val events = this@PlaybackActionCoordinatorTest.events
        },
        settings,
        MeteredNetworkChecker(ApplicationProvider.getApplicationContext()),
        mapOf(PlaybackItemType.RELEASE to handler),
    )

    /**
     * Puts r1 in the given state and writes position, and position times 1000, into the progress;
     * both item and progress carry 300.
     */
    private fun playerIs(state: PlaybackState, position: Int = 0) {
        uiState.value = PlaybackStateHolder(item, state, null, item.itemId, PlaybackItemType.RELEASE)
        events.value = ActivePlaybackProgress(item, position, position * 1000L, position, position * 1000L, 300, OffsetDateTime.now())
    }

    @Test
    fun theActiveReleaseIsToggledWhileAnyOtherOrAnIdleOneIsLoadedToPlay() = runBlocking {
        playerIs(PlaybackState.PLAYING)
        coordinator.toggleOrPlayItem("r1", PlaybackCommand.PLAYER_SCREEN, PlaybackItemType.RELEASE)
        // r2 is not the active item, so it is loaded to play rather than toggled, and the command
        // does not appear in the recorded load.
        coordinator.toggleOrPlayItem("r2", PlaybackCommand.BOOK_SCREEN, PlaybackItemType.RELEASE)
        playerIs(PlaybackState.IDLE)
        // An idle player is loaded again even for r1, the item it already holds.
        coordinator.toggleOrPlayItem("r1", PlaybackCommand.MINI_PLAYER, PlaybackItemType.RELEASE)

        assertEquals(
            listOf("toggle PLAYER_SCREEN", "load r2 play=true at=null from=null", "load r1 play=true at=null from=null"),
            handler.calls,
        )
    }

    @Test
    fun seekingMovesFromTheCurrentPositionAndStopsAtTheEndOfTheRelease() = runBlocking {
        playerIs(PlaybackState.PAUSED, position = 290)
        // 290 + 15 = 305 stops at 300, the length both item and progress hold. The second seek
        // starts from 290 again, because the handler left the position there: 290 - 15 = 275.
        coordinator.seekBy(15)
        coordinator.seekBy(-15)

        assertEquals(listOf("seek 300", "seek 275"), handler.calls)
    }

    @Test
    fun onlyThePlayingItemIsResubmittedToANewSourceAtItsPosition() = runBlocking {
        playerIs(PlaybackState.IDLE, position = 120)
        // An idle player has nothing to resubmit, yet the call still reports success.
        assertEquals(Result.Success(Unit), coordinator.resubmitItem("r1", PlaybackSource.LOCAL, null))
        playerIs(PlaybackState.PLAYING, position = 120)
        // r2 is not playing and ONLINE is the item's present source, so these two record nothing.
        // Only r1 moved to LOCAL loads, at 120.
        coordinator.resubmitItem("r2", PlaybackSource.LOCAL, null)
        coordinator.resubmitItem("r1", PlaybackSource.ONLINE, null)
        coordinator.resubmitItem("r1", PlaybackSource.LOCAL, null)

        assertEquals(listOf("load r1 play=true at=120 from=LOCAL"), handler.calls)
    }

    @Test
    fun aBookmarkPlaysInTheLivePlayerOrReloadsAnIdleOneAndReaderPositionsAreRefused() = runBlocking {
        val readerMark = Bookmark("b0", "r1", null, null, Position2.ReaderPosition("/4", 0.5f))
        val playbackMark = Bookmark("b1", "r1", null, null, Position2.PlaybackPosition(95, 5))

        playerIs(PlaybackState.PAUSED)
        // A reader position cannot be played, so it is refused before any handler call.
        assertTrue(coordinator.playFromBookmark("r1", readerMark) is Result.Error)
        // While paused, the bookmark goes to the live player through updateStatus. In ERROR the
        // release is reloaded at 95, the bookmark's first value.
        coordinator.playFromBookmark("r1", playbackMark)
        playerIs(PlaybackState.ERROR)
        coordinator.playFromBookmark("r1", playbackMark)

        assertEquals(listOf("bookmark r1", "load r1 play=true at=95 from=null"), handler.calls)
    }

    /**
     * Builds an instance of interface T through a dynamic proxy whose every method returns null.
     */
    private inline fun <reified T> unused(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /** The interactor's speed and seek increment, as the stores hold them for the signed-in user. */
    private fun controller(speed: Float, seekIncrement: Int) = PlaybackController(
        ApplicationProvider.getApplicationContext(),
        FakePlayerEngine(),
        object : ListRepository {
            // Speed and seek increment come from these two flows. The other methods do nothing or
            // return an empty track list.
            override fun observeReleases(userIdFlow: UserIdFlow): Flow<Float> = flowOf(speed)
            override fun observeCount(): Flow<Int> = flowOf(seekIncrement)
            override suspend fun updateProgress(id: String?, playbackSpeed: Float) = Unit
            override suspend fun setPlaybackSpeed(index: Int) = Unit
            override suspend fun fetchReleases(id: String?): Result<List<app.model.Track>> = Result.Success(emptyList())
        },
        Dispatchers.Unconfined,
        coordinator,
        object : PlayerViewState {
            override val uiState = this@PlaybackActionCoordinatorTest.uiState
            override val events = this@PlaybackActionCoordinatorTest.events
        },
        unused<ReleaseApi>(),
        UserIdFlow(flowOf(OAuthCredential("token", null, OffsetDateTime.now(), "user"))),
        unused<RemoteApi>(),
        unused<BookmarkRepository>(),
    )

    @Test
    fun skippingMovesByTheSeekIncrementScaledByTheSpeedAndAMissingBookmarkIsAnError() = runBlocking {
        playerIs(PlaybackState.PLAYING, position = 100)
        val controller = controller(speed = 1.5f, seekIncrement = 15)
        // Both skips start from 100, since the recording handler does not move the position.
        controller.fastForward()
        controller.rewind()

        // 15 x 1.5 = 22.5 rounds up to 23; -22.5 rounds up to -22.
        assertEquals(listOf("seek 123", "seek 78"), handler.calls)
        // An id with no stored bookmark gives an Error.
        assertTrue(controller.playFromBookmark("r1", "gone") is Result.Error)
    }
}
