package app.notification;

import android.app.NotificationChannelGroup;

/**
 * Creates a notification channel group instance.
 *
 */
public final class ChannelGroupFactory {

    /**
     * Builds a notification channel group instance with the given properties.
     *
     * @param groupId               the channel group identifier.
     * @param humanReadableGroupId  the user-readable channel group name.
     * @return The new channel group.
     */
    public static NotificationChannelGroup createChannelGroup(String groupId, String humanReadableGroupId) {
        // humanReadableGroupId becomes the visible group name. Only groupId is the key that
        // channels refer to.
        return new NotificationChannelGroup(groupId, humanReadableGroupId);
    }
}
