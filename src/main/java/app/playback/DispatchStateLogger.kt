package app.playback

/**
 * Log message for dispatching preparation state information.
 */
class DispatchStateLogger constructor(private val state: PlaybackState.ErrorState) : () -> String {
    /**
     * The state text is built only when this supplier is invoked.
     */
    override fun invoke() = "Dispatching preparation state: $state"
}
