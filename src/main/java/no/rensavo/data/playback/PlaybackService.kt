/*
 * Hosts playback as a service whose foreground state follows the player notification. On creation
 * it prepares the injected notification manager and then attaches ForegroundListener. Preparation
 * covers a channel on API 26 and later, a receiver for the toggle, dismiss and stop actions, and a
 * launched registration coroutine. The listener's callbacks promote or demote the service and keep
 * isForeground in step. onDestroy reverses the setup and pauses the engine. Both lateinit
 * properties must be set by the time onCreate uses them, or access throws.
 */
package no.rensavo.data.playback

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.logDebug
import logging.logInfo
import logging.logVerbose
import app.notification.NotificationDefaults
import app.playback.ChannelBadgeHelper
import app.playback.InjectingPlaybackService
import app.playback.MediaSessionProvider
import app.playback.NotificationChannelFactory
import app.playback.PlayerNotificationRegisterCoroutine
import app.playback.ReceiverRegistrar
import app.playback.RegisterManagerMessage
import app.playback.ReleasingManagerLog
import app.playback.ServiceForegroundHelper
import ro.echo.R

class PlaybackService : InjectingPlaybackService() {

    lateinit var mediaSessionProvider: MediaSessionProvider
    lateinit var notificationManager: PlayerNotificationManager

    val listener = ForegroundListener()
    /**
     * Written only by ForegroundListener here. It stops repeated ongoing notifications from
     * starting foreground more than once.
     */
    val isForeground = AtomicBoolean(false)
    val binder = PlaybackBinder()

    inner class PlaybackBinder : Binder()

    override fun onCreate() {
        super.onCreate()

        logDebug { "PlaybackService created" }
        this.notificationManager.initialize()
        // Assigned after initialize. release sets it back to null.
        this.notificationManager.listener = this.listener
    }

    private fun PlayerNotificationManager.initialize() {
        this.logInfo(RegisterManagerMessage)

        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val systemService = this.context.getSystemService(NotificationManager::class.java)
            val title = this.context.getString(R.string.ntf_channel_player_title)
            NotificationDefaults.noop()
            val channel = NotificationChannelFactory.createPlaybackChannel(title).apply {
                this.description =
                    this@initialize.context.getString(R.string.ntf_channel_player_description)
                ChannelBadgeHelper.disableBadge(this)
            }
            systemService.createNotificationChannel(channel)
        }

        val filter = IntentFilter().apply {
            this.addAction(PlayerNotificationManager.ACTION_TOGGLE_PLAYBACK)
            this.addAction(PlayerNotificationManager.ACTION_DISMISS_NOTIFICATION)
            this.addAction(PlayerNotificationManager.ACTION_STOP_PLAYBACK)
        }

        // API 33 introduced receiver export flags, so from that level registration goes through a
        // helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerReceiver(this.context, this.receiver, filter)
        } else {
            this.context.registerReceiver(this.receiver, filter)
        }

        this.scope.launch { PlayerNotificationRegisterCoroutine(this@initialize).run() }
    }

    /**
     * Unregisters the receiver added in initialize. unregisterReceiver throws
     * IllegalArgumentException if that receiver is not registered.
     */
    private fun PlayerNotificationManager.release() {
        this.logInfo(ReleasingManagerLog)

        this.listener = null
        this.scope.cancel()
        this.context.unregisterReceiver(this.receiver)
    }

    override fun onDestroy() {
        logDebug { "Destroying PlaybackService" }

        this.notificationManager.release()
        // Playback is paused even though the service is going away.
        this.mediaSessionProvider.playerEngine.pause()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logDebug { "Playback service start command received" }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Every bind returns the same binder. It declares no methods, so binding only ties clients to
     * the service's lifetime.
     */
    override fun onBind(intent: Intent): IBinder {
        return this.binder
    }

    inner class ForegroundListener
        : PlayerNotificationManager.NotificationListener {
        override fun onNotificationPosted(
            notification: Notification,
            ongoing: Boolean
        ) {
            logDebug { "Player notification posted, ongoing: $ongoing" }
            // For an ongoing notification, the service first starts itself and then enters
            // foreground with that notification. The flag makes repeat posts skip this.
            if (ongoing) {
                if (!this@PlaybackService.isForeground.get()) {
                    logDebug { "Starting foreground service" }
                    ContextCompat.startForegroundService(
                        applicationContext,
                        Intent(applicationContext, PlaybackService::class.java)
                    )
                    // From API 29 a helper makes the call. Earlier versions call startForeground
                    // directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ServiceForegroundHelper.startForeground(this@PlaybackService, notification)
                    } else {
                        // 251 is the player notification id
                        this@PlaybackService.startForeground(251, notification)
                    }
                    this@PlaybackService.isForeground.set(true)
                }
            } else {
                // A non-ongoing notification takes the service out of foreground but detaches the
                // notification, so it stays visible.
                logDebug { "Stopping foreground service" }
                stopForeground(Service.STOP_FOREGROUND_DETACH)
                this@PlaybackService.isForeground.set(false)
            }
        }

        // Removes the notification, pauses playback and stops the service. stopSelf ends it only
        // once no clients remain bound.
        override fun onNotificationCancelled() {
            logVerbose { "Stopping PlaybackService" }
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
            this@PlaybackService.isForeground.set(false)
            this@PlaybackService.mediaSessionProvider.playerEngine.pause()
            stopSelf()
        }
    }
}
