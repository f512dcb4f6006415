package playback2

/**
 * Where a playback item's audio comes from: streamed, or a downloaded local copy.
 */
enum class PlaybackSource {
    ONLINE,
    LOCAL
}
