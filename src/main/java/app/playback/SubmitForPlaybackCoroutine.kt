/*
 * Hands a player engine item and its track offset to the handler: it plays the item right away
 * when the command's shouldPlay is set, and otherwise only submits it.
 */
package app.playback

import app.player2.PlayerEngineItem

class SubmitForPlaybackCoroutine(
    private val submitCommand: ReleasePlaybackActionHandler.PlaybackSubmitCommand,
    private val handler: ReleasePlaybackActionHandler,
    private val item: PlayerEngineItem,
    private val trackOffset: Long
) {

    suspend operator fun invoke() {
        when {
            submitCommand.shouldPlay -> handler.playItem(item, trackOffset)
            else -> handler.submitItem(item, trackOffset)
        }
    }
}
