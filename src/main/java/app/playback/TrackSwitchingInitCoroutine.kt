package app.playback

internal class TrackSwitchingInitCoroutine(private val input: PlaybackScopeHolder) {
    suspend fun run() {
        // Suspends for as long as uiState emits; ends only on cancellation or completion.
        input.stateDispatcher.uiState.collect(SwitchingItemFilterCollector(TrackSwitchingCollector(input)))
    }
}
