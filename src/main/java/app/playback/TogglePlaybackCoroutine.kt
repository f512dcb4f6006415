/*
 * Toggles playback on the handler's player engine with no further checks.
 */
package app.playback

class TogglePlaybackCoroutine(private val handler: ReleasePlaybackActionHandler) {

    suspend operator fun invoke() {
        val engine = handler.playerEngine2
        engine.togglePlayback()
    }
}
