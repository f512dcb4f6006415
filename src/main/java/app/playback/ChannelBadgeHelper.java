/*
 * Turns off the launcher badge for the notification channel it is given.
 */
package app.playback;

import android.app.NotificationChannel;

public final class ChannelBadgeHelper {

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
