package playback2

/**
 * Read-only accessors for one playable item. No setters are declared.
 */
interface PlaybackItem {
    val userId: String?

    val itemId: String

    /**
     * Offset of the item within its release, in seconds.
     */
    val itemOffset: Int

    val resourceType: PlaybackSource

    val hasNextItem: Boolean

    /**
     * Duration of the whole release, in seconds.
     */
    val totalDuration: Int

    val title: String? get() = userId

    val itemType: PlaybackItemType
}
