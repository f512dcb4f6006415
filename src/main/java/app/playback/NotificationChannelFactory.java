/*
 * Builds the low-importance notification channel with id "player" and the caller's display name.
 */
package app.playback;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelFactory {

    public static NotificationChannel createPlaybackChannel(String channelName) {
        return new NotificationChannel("player", channelName, NotificationManager.IMPORTANCE_LOW);
    }
}
