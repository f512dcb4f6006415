package app.playback

/**
 * Log message for resetting preparation state.
 */
object ResetPreparationLogger : () -> String {
    /**
     * The message is fixed, so one shared instance serves every log call.
     */
    override fun invoke() = "Resetting preparation state"
}
