package app.notification;

import android.app.NotificationChannel;

/**
 * Turns on vibration for a notification channel.
 *
 */
public final class VibrationConfigurer {

    /**
     * Enables vibration.
     *
     * @param channel the notification channel.
     */
    public static void applyVibration(NotificationChannel channel) {
        // Only the on flag is set here. No vibration pattern is given.
        channel.enableVibration(true);
    }
}
