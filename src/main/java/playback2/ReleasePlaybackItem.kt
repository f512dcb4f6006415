/*
 * Describes a release as a playback item, fixing its type to RELEASE and adding a track id and an
 * optional context.
 */
package playback2

data class ReleasePlaybackItem(
    override val userId: String?,
    override val itemId: String,
    override val resourceType: PlaybackSource,
    override val hasNextItem: Boolean,
    override val itemOffset: Int,
    override val totalDuration: Int,
    val trackId: String,
    val context: String?
) : PlaybackItem {

    override val itemType: PlaybackItemType = PlaybackItemType.RELEASE
    /**
     * The title is read from userId on each access and is null whenever userId is.
     */
    override val title: String? get() = userId
}
