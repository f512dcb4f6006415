package no.rensavo.data.playback

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.model.PlaybackStateSets
import app.session2.UserIdFlowFactory
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import playback2.ActivePlaybackProgress
import playback2.ListRepository
import playback2.PlaybackInteractor
import playback2.PlaybackItem
import playback2.PlaybackStateHolder
import playback2.PlayerViewState
import ro.echo.R

/**
 * Posts the player notification (id 251, channel "player") for the active playback item and
 * handles its three actions: toggle, stop and dismiss. PlaybackService registers [receiver] and
 * follows the notification through [listener].
 */
class PlayerNotificationManager(
    val context: Context,
    val stateDispatcher: PlayerViewState,
    val sessionProvider: UserIdFlowFactory,
    val flowSource: ListRepository,
    val playbackController: PlaybackInteractor,
    private val mediaDescriptionAdapter: MediaDescriptionAdapter,
) {
    /** Whether the posted notification is an ongoing one. */
    val isForeground = AtomicBoolean(false)

    /** Whether a notification is posted and not dismissed. */
    val notificationActive = AtomicBoolean(false)

    var listener: NotificationListener? = null

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val notifications = Notifications(context)

    val dataSource = DataSource()

    val receiver = PlaybackReceivers.ActionReceiver(
        mapOf(
            ACTION_TOGGLE_PLAYBACK to ToggleReleaseReference(this),
            ACTION_DISMISS_NOTIFICATION to DismissNotificationReference(this),
            ACTION_STOP_PLAYBACK to { scope.launch { playbackController.stop() }; Unit },
        )
    )

    /**
     * Builds the notification for [state] and posts it; an idle state (what a stop leaves), or one
     * without an item, takes it down (NotInactiveFilterCollector hands those on only while it is
     * shown). A failed state keeps it, with Play to try again.
     * While no artwork is given, the adapter's cover is used and a late cover arrives through a
     * [BitmapCallback].
     */
    suspend fun updateNotification(state: PlaybackStateHolder, progress: ActivePlaybackProgress?, bitmap: Bitmap?) {
        val item = state.item
        if (item == null || state.state in PlaybackStateSets.idleStates) {
            notifications.manager.cancel(NOTIFICATION_ID)
            notificationActive.set(false)
            isForeground.set(false)
            listener?.onNotificationCancelled()
            return
        }
        // Only a playing item keeps the notification ongoing (and the service in the foreground).
        val playing = state.state in PlaybackStateSets.activeStates
        val ongoing = playing
        val largeIcon = bitmap ?: mediaDescriptionAdapter.getCurrentLargeIcon(item, BitmapCallback(item))
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(if (playing) android.R.drawable.ic_media_play else android.R.drawable.ic_media_pause)
            .setContentTitle(mediaDescriptionAdapter.getCurrentContentTitle(item))
            .setContentText(mediaDescriptionAdapter.getCurrentContentText(item))
            .setLargeIcon(largeIcon)
            .setContentIntent(mediaDescriptionAdapter.createCurrentContentIntent())
            .setDeleteIntent(broadcast(ACTION_DISMISS_NOTIFICATION))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .setOngoing(ongoing)
            .addAction(
                if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
                context.getString(if (playing) R.string.player_notification_pause else R.string.player_notification_play),
                broadcast(ACTION_TOGGLE_PLAYBACK)
            )
            .addAction(android.R.drawable.ic_menu_close_clear_cancel, context.getString(R.string.player_notification_stop), broadcast(ACTION_STOP_PLAYBACK))
        if (progress != null && progress.totalDuration > 0) {
            builder.setProgress(progress.totalDuration, progress.absolutePosition, false)
        }
        val notification = builder.build()
        notifications.manager.notify(NOTIFICATION_ID, notification)
        notificationActive.set(true)
        isForeground.set(ongoing)
        listener?.onNotificationPosted(notification, ongoing)
    }

    private fun broadcast(action: String): PendingIntent = PendingIntent.getBroadcast(
        context,
        action.hashCode(),
        Intent(action).setPackage(context.packageName),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    /** The state and progress the notification shows, read from the state dispatcher. */
    inner class DataSource {
        fun progress(): Flow<ActivePlaybackProgress?> = stateDispatcher.events

        fun playbackState(): Flow<PlaybackStateHolder> = stateDispatcher.uiState.filterNotNull()
    }

    class Notifications(context: Context) {
        val manager: NotificationManagerCompat = NotificationManagerCompat.from(context)
    }

    /** Hands a cover that finished loading for [item] back to the notification. */
    inner class BitmapCallback(val item: PlaybackItem) {
        val mainScope: CoroutineScope get() = scope

        fun onBitmap(bitmap: Bitmap) {
            scope.launch { BitmapReadyContinuation(this@PlayerNotificationManager, bitmap, this@BitmapCallback)(this) }
        }
    }

    /** Whether the engine has something worth a notification. */
    enum class PlayerEngineState {
        ACTIVE,
        INACTIVE
    }

    /** Follows the posted notification; PlaybackService ties its foreground state to it. */
    interface NotificationListener {
        fun onNotificationPosted(notification: Notification, ongoing: Boolean)

        fun onNotificationCancelled()
    }

    /** Supplies the texts, cover and tap intent of the notification for an item. */
    interface MediaDescriptionAdapter {
        fun createCurrentContentIntent(): PendingIntent

        fun onNotificationCancelled()

        suspend fun getCurrentLargeIcon(item: PlaybackItem, callback: BitmapCallback): Bitmap?

        suspend fun getCurrentContentTitle(item: PlaybackItem): CharSequence?

        suspend fun getCurrentContentText(item: PlaybackItem): CharSequence?
    }

    companion object {
        const val ACTION_TOGGLE_PLAYBACK = "ro.echo.player.TOGGLE_PLAYBACK"
        const val ACTION_DISMISS_NOTIFICATION = "ro.echo.player.DISMISS_NOTIFICATION"
        const val ACTION_STOP_PLAYBACK = "ro.echo.player.STOP_PLAYBACK"
        const val CHANNEL_ID = "player"
        const val NOTIFICATION_ID = 251
    }
}
