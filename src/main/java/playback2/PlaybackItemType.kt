package playback2

/**
 * What a playback item plays: a whole release or its preview.
 */
enum class PlaybackItemType {
    RELEASE,
    RELEASE_PREVIEW
}
