/*
 * Describes a release preview for playback: it always comes from an online source, starts at item
 * offset 0 and has no following item. equals and hashCode use the same six fields (user, item,
 * resource type, item offset, duration and absoluteOffset), so equal items hash alike. The
 * constant itemType and hasNextItem are left out of both.
 */
package playback2

internal class ReleasePreviewPlaybackItem(
    override val userId: String?,
    override val itemId: String,
    override val totalDuration: Int,
    val absoluteOffset: Int?,
) : PlaybackItem {
    override val resourceType = PlaybackSource.ONLINE
    override val itemOffset = 0
    override val itemType = PlaybackItemType.RELEASE_PREVIEW

    override val hasNextItem = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReleasePreviewPlaybackItem) return false

        if (userId != other.userId) return false
        if (itemId != other.itemId) return false
        if (resourceType != other.resourceType) return false
        if (itemOffset != other.itemOffset) return false
        if (totalDuration != other.totalDuration) return false
        if (absoluteOffset != other.absoluteOffset) return false

        return true
    }

    override fun hashCode(): Int {
        // A null userId or absoluteOffset contributes 0; each further field is folded in as 31
        // times the running result plus its hash.
        var result = userId?.hashCode() ?: 0
        result = 31 * result + itemId.hashCode()
        result = 31 * result + resourceType.hashCode()
        result = 31 * result + itemOffset.hashCode()
        result = 31 * result + totalDuration.hashCode()
        result = 31 * result + (absoluteOffset?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ReleasePreviewPlaybackItem(userId=$userId, itemId=$itemId, resourceType=$resourceType, itemOffset=$itemOffset, totalDuration=$totalDuration, absoluteOffset=$absoluteOffset)"
}
