package app.playback

/**
 * Log message for the initialization of the release preview resubmission tracker.
 */
class ReleaseTrackerInitMessage2 : Function0<Any> {
    override operator fun invoke(): Any = "Initializing ReleasePreviewResubmissionTracker"

    /**
     * One shared instance is reused, so passing this message allocates nothing per call.
     */
    companion object {
        /**
         * Shared instance.
         */
        @JvmField
        val INSTANCE = ReleaseTrackerInitMessage2()
    }
}
