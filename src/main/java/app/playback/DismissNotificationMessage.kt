/*
 * Supplies a fixed log message for the user dismissing the notification.
 */
package app.playback

object DismissNotificationMessage : () -> String {
    override fun invoke() = "Dismissing notification by user"
}
