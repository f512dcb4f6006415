package app.notification;

import static android.app.NotificationManager.IMPORTANCE_LOW;

import android.app.NotificationChannel;

/**
 * Creates the notification channel for restored notifications.
 *
 */
public final class RestoredChannelFactory {

    /**
     * Builds the low-importance channel for restored notifications.
     *
     * @return The new channel.
     */
    public static NotificationChannel createRestoredChannel() {
        // The system keys the channel by this id, so changing the id creates a separate channel.
        return new NotificationChannel(
                "restored_OS_notifications",
                "Restored",
                IMPORTANCE_LOW
        );
    }
}
