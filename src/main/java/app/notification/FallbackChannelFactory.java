package app.notification;

import static android.app.NotificationManager.IMPORTANCE_DEFAULT;

import android.app.NotificationChannel;

/**
 * Creates a fallback notification channel.
 *
 */
public final class FallbackChannelFactory {

   /**
     * Builds the FCM fallback notification channel.
     *
     * @return FCM fallback channel.
     */
    public static NotificationChannel createFallbackChannel() {
        // Changing this id registers a new channel rather than renaming this one, and the user's
        // settings stay with the old id.
        return new NotificationChannel(
                "fcm_fallback_notification_channel",
                "Miscellaneous",
                IMPORTANCE_DEFAULT
        );
    }

}
