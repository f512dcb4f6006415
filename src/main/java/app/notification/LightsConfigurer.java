package app.notification;

import android.app.NotificationChannel;

/**
 * Turns on lights for a notification channel.
 *
 */
public final class LightsConfigurer {

    /**
     * Enables lights.
     *
     * @param channel the notification channel.
     */
    public static void applyLights(NotificationChannel channel) {
        // Only the on flag is set here. No light color is chosen.
        channel.enableLights(true);
    }
}
