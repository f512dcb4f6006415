/*
 * Stand-in for the OneSignal push SDK (com.onesignal:OneSignal is not served by the reachable
 * registries). Push delivery is an outside service and is not rebuilt: this keeps the app id, the
 * signed-in external user id and the click listeners, and answers the permission request from the
 * system's notification setting. No notification is ever delivered, so no click reaches a listener.
 */
package com.onesignal

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.onesignal.notifications.INotificationClickListener
import java.util.concurrent.CopyOnWriteArrayList

object OneSignal {
    @Volatile
    private var context: Context? = null

    /** The app id given to initWithContext; null until then. */
    @Volatile
    var appId: String? = null
        private set

    /** The external user id set by login; null while logged out. */
    @Volatile
    var externalId: String? = null
        private set

    @JvmStatic
    fun initWithContext(context: Context, appId: String) {
        this.context = context.applicationContext
        this.appId = appId
    }

    @JvmStatic
    fun login(externalId: String) {
        this.externalId = externalId
    }

    @JvmStatic
    fun logout() {
        externalId = null
    }

    object Notifications {
        private val clickListeners = CopyOnWriteArrayList<INotificationClickListener>()

        fun addClickListener(listener: INotificationClickListener) {
            clickListeners.add(listener)
        }

        /** True when the system lets this app post notifications. */
        suspend fun requestPermission(fallbackToSettings: Boolean): Boolean {
            val ctx = context ?: return false
            return NotificationManagerCompat.from(ctx).areNotificationsEnabled()
        }
    }
}
