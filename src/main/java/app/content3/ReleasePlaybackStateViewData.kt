package app.content3

/**
 * Whether the release is the one playing now; the play button shows pause while ACTIVE.
 */
enum class ReleasePlaybackStateViewData {
    ACTIVE,
    INACTIVE
}
