/*
 * Exercises PlayerNotificationManager with hand-written fakes for playback, speeds, content
 * descriptions and the notification listener. It runs under Robolectric so posted notifications
 * can be read back from the shadow NotificationManager. The tests call updateNotification directly
 * with a PlaybackStateHolder and check three things: the posted notification, the ongoing flags
 * the listener saw, and the manager's isForeground and notificationActive flags. The last test
 * checks two more things: how PlayerNotificationTransform maps states to ACTIVE or INACTIVE, and
 * how NotInactiveFilterCollector lets inactive states through only once notificationActive is set.
 */
package no.rensavo.data.playback

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import app.auth.OAuthCredential
import app.logging.PlaybackCommand
import app.model.Bookmark
import app.model.PlaybackState
import app.model.Track
import app.playback.NotInactiveFilterCollector
import app.playback.PlayerNotificationTransform
import app.session2.UserIdFlow
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import no.rensavo.data.playback.PlayerNotificationManager.PlayerEngineState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playback2.ActivePlaybackProgress
import playback2.ListRepository
import playback2.PlaybackInteractor
import playback2.PlaybackItem
import playback2.PlaybackItemType
import playback2.PlaybackSource
import playback2.PlaybackStateHolder
import playback2.PlayerViewState
import playback2.ReleasePlaybackItem
import result.Result
import ro.echo.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerNotificationManagerTest {

    /**
     * Every call succeeds or does nothing; stop calls are counted in stops.
     */
    private class Playback : PlaybackInteractor {
        var stops = 0
        override suspend fun togglePlayback(command: PlaybackCommand) = Result.Success(Unit)
        override suspend fun playTrack(releaseId: String, command: PlaybackCommand, type: PlaybackItemType) = Result.Success(Unit)
        override suspend fun playFromBookmarkPosition(releaseId: String, bookmark: Bookmark) = Result.Success(Unit)
        override suspend fun playFromBookmark(releaseId: String, bookmarkId: String) = Result.Success(Unit)
        override suspend fun pause() = Unit
        override suspend fun fastForward() = Unit
        override suspend fun rewind() = Unit
        override suspend fun stop() { stops++ }
        override suspend fun resume() = Unit
        override suspend fun submitLastPlayedRelease() = Unit
        override suspend fun resubmitActiveRelease(releaseId: String, source: PlaybackSource?, type: PlaybackItemType?) = Result.Success(Unit)
        override suspend fun seekTo(positionMs: Int) = Unit
        override suspend fun switchToNextReleaseTrack() = Unit
        override fun observeState(): Flow<*> = emptyFlow<Unit>()
    }

    /**
     * Emits a single speed of 1f and a count of 0; the other calls do nothing.
     */
    private class Speeds : ListRepository {
        override fun observeReleases(userIdFlow: UserIdFlow): Flow<Float> = flowOf(1f)
        override fun observeCount(): Flow<Int> = flowOf(0)
        override suspend fun updateProgress(id: String, playbackSpeed: Float) = Unit
        override suspend fun setPlaybackSpeed(index: Int) = Unit
        override suspend fun fetchReleases(id: String): Result<List<Track>> = Result.Success(emptyList())
    }

    /**
     * Titles are "Title " plus the item id, so a test can tell which item a notification shows; no
     * large icon is given.
     */
    private class Descriptions(private val context: Context) : PlayerNotificationManager.MediaDescriptionAdapter {
        override fun createCurrentContentIntent(): PendingIntent =
            PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        override fun onNotificationCancelled() = Unit
        override suspend fun getCurrentLargeIcon(item: PlaybackItem, callback: PlayerNotificationManager.BitmapCallback): Bitmap? = null
        override suspend fun getCurrentContentTitle(item: PlaybackItem): CharSequence = "Title ${item.itemId}"
        override suspend fun getCurrentContentText(item: PlaybackItem): CharSequence = "Author"
    }

    /**
     * Records the ongoing flag of each post in order and counts cancels.
     */
    private class Posts : PlayerNotificationManager.NotificationListener {
        val posted = mutableListOf<Boolean>()
        var cancelled = 0
        override fun onNotificationPosted(notification: Notification, ongoing: Boolean) {
            posted += ongoing
        }
        override fun onNotificationCancelled() {
            cancelled++
        }
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Both flows start at null and no test emits on them; state arrives only through
     * updateNotification.
     */
    private val states = object : PlayerViewState {
        override val uiState = MutableStateFlow<PlaybackStateHolder?>(null)
        override val events = MutableStateFlow<ActivePlaybackProgress?>(null)
    }
    private val playback = Playback()
    /**
     * The UserIdFlowFactory is given a flow holding only a null credential.
     */
    private val manager = PlayerNotificationManager(
        context, states, UserIdFlowFactory(flowOf<OAuthCredential?>(null)), Speeds(), playback, Descriptions(context)
    )
    /**
     * Attached right after construction, so every post the manager makes in any test reaches
     * posts.
     */
    private val posts = Posts().also { manager.listener = it }
    /**
     * The item id "release-1" is what the title assertion expects to see.
     */
    private val item = ReleasePlaybackItem("user", "release-1", PlaybackSource.ONLINE, false, 0, 600, "track-1", null)

    /**
     * The holder's id and type come from the item, or are null when there is no item.
     */
    private fun holder(state: PlaybackState, item: PlaybackItem? = this.item) =
        PlaybackStateHolder(item, state, null, item?.itemId, item?.itemType)

    /**
     * Reads back what the manager last posted under NOTIFICATION_ID, or null if nothing was
     * posted.
     */
    private fun posted(): Notification? =
        shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(PlayerNotificationManager.NOTIFICATION_ID)

    @Test
    fun playingPostsAnOngoingNotificationAndPausingReleasesIt() = runBlocking {
        // PLAYING posts an ongoing notification and turns isForeground on.
        manager.updateNotification(holder(PlaybackState.PLAYING), null, null)
        val notification = posted()
        assertNotNull(notification)
        assertEquals("Title release-1", notification!!.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertTrue(manager.isForeground.get())

        // PAUSED posts again as not ongoing, which ends the foreground. notificationActive stays
        // true because the notification is still shown.
        manager.updateNotification(holder(PlaybackState.PAUSED), null, null)
        assertEquals(listOf(true, false), posts.posted)
        assertFalse(manager.isForeground.get())
        assertTrue(manager.notificationActive.get())
    }

    /** A failure keeps the notification, with Play to try again (a stop takes it down: PlaybackJobsTest). */
    @Test
    fun aFailureKeepsTheNotificationWithPlay() = runBlocking {
        manager.updateNotification(holder(PlaybackState.PLAYING), null, null)
        manager.updateNotification(holder(PlaybackState.ERROR), null, null)
        // After ERROR, the first action is the Play string from resources.
        assertEquals(context.getString(R.string.player_notification_play), posted()!!.actions[0].title)
        assertEquals(0, posts.cancelled)
    }

    @Test
    fun stateWithoutAnItemPostsNothing() = runBlocking {
        // With no item there is nothing to describe, so nothing is posted and the listener hears
        // nothing.
        manager.updateNotification(holder(PlaybackState.IDLE, item = null), null, null)
        assertNull(posted())
        assertTrue(posts.posted.isEmpty())
    }

    @Test
    fun idleErrorAndMissingStatesAreInactiveAndPassOnlyWhileANotificationIsShown() = runBlocking {
        // The transform pairs a holder with a speed into a triple whose first value is the engine
        // state. Null and ERROR map to INACTIVE; PAUSED maps to ACTIVE.
        val transform = PlayerNotificationTransform(manager)
        assertEquals(PlayerEngineState.INACTIVE, transform(null, 1f).first)
        assertEquals(PlayerEngineState.INACTIVE, transform(holder(PlaybackState.ERROR), 1f).first)
        assertEquals(PlayerEngineState.ACTIVE, transform(holder(PlaybackState.PAUSED), 1f).first)

        val passed = mutableListOf<Triple<PlayerEngineState, PlaybackStateHolder, Float?>>()
        // The filter forwards to this collector and checks manager.notificationActive.
        val filter = NotInactiveFilterCollector(FlowCollector<Triple<PlayerEngineState, PlaybackStateHolder, Float?>> { passed += it }, manager)
        filter.emit(transform(holder(PlaybackState.IDLE), 1f))      // nothing shown yet: dropped
        filter.emit(transform(holder(PlaybackState.PLAYING), 1f))
        // Set directly, as a shown notification would set it, so the next IDLE is let through.
        manager.notificationActive.set(true)
        filter.emit(transform(holder(PlaybackState.IDLE), 1f))      // shown: passes, so it can be taken down
        // Only PLAYING and the second IDLE get through; the first IDLE was dropped.
        assertEquals(listOf(PlaybackState.PLAYING, PlaybackState.IDLE), passed.map { it.second.state })
    }
}
