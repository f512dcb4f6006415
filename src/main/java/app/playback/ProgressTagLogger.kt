package app.playback

import app.player2.PlayerEngineItem

/**
 * Log message for progress updates that couldn't retrieve playback item tag.
 */
class ProgressTagLogger constructor(private val playbackItem: PlayerEngineItem) :
    () -> String {
    /**
     * The tag is read when invoke runs, not when the logger is created.
     */
    override fun invoke() =
        "Progress dispatch: Unable to retrieve playback item tag: ${playbackItem.tag}"
}
