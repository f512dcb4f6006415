package rh

/**
 * Where a clicked push notification leads: a release, an artist or a release group, by id.
 */
sealed class NotificationDestination {
    data class Release(val id: String) : NotificationDestination()

    data class Artist(val id: String) : NotificationDestination()

    data class ReleaseGroup(val id: String) : NotificationDestination()

    object Other : NotificationDestination()
}
