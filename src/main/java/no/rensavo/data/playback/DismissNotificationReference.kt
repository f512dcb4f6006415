/*
 * Handles the dismiss action by logging it. Only while the manager is foreground, it cancels the
 * player notification, notifies the listener and clears the flag.
 */
package no.rensavo.data.playback

import logging.logInfo
import app.playback.DismissNotificationMessage

class DismissNotificationReference(
    private val property: PlayerNotificationManager
) : () -> Unit {
    override fun invoke() {
        this.property.logInfo(DismissNotificationMessage)

        if (this.property.isForeground.get()) {
            // 251 is the player notification id
            this.property.notifications.manager.cancel(null, 251)
            this.property.listener?.onNotificationCancelled()
            this.property.isForeground.set(false)
        }
    }
}
