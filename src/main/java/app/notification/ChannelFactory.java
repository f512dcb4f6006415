package app.notification;

import android.app.NotificationChannel;

/**
 * Creates a notification channel instance.
 *
 */
public final class ChannelFactory {

    /**
     * Builds a notification channel instance with the given properties.
     *
     * @param id          the channel identifier.
     * @param name        the user-readable channel name.
     * @param importance  the channel's default importance level.
     * @return The new channel.
     */
    public static NotificationChannel createChannel(String id, String name, int importance) {
        // Arguments pass through unchanged. The id stays the key the system stores the channel
        // under.
        return new NotificationChannel(id, name, importance);
    }
}
