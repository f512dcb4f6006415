package app.playback

class TurnSleepModeOnLambda(
    private val handler: SleepModeHandler
) {
    suspend fun invoke() {
        // Playback resumes first, then the handler's timer state is cleared.
        handler.playbackController.resume()
        handler.reset()
    }
}
