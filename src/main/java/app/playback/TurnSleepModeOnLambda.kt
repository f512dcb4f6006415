package app.playback

class TurnSleepModeOnLambda(
    private val handler: SleepModeHandler
) {
    suspend fun invoke() {
        // Playback pauses first, then the handler's timer state is cleared.
        handler.playbackController.pause()
        handler.reset()
    }
}
