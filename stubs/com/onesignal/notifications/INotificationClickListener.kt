/*
 * Stand-in for OneSignal's click-listener interface (SDK not served; see com.onesignal.OneSignal).
 */
package com.onesignal.notifications

import org.json.JSONObject

fun interface INotificationClickListener {
    fun onClick(event: INotificationClickEvent)
}

/** A click on a push notification. */
interface INotificationClickEvent {
    val notification: INotification
}

/** A received push notification: its extra data, null when it carries none. */
interface INotification {
    val additionalData: JSONObject?
}
