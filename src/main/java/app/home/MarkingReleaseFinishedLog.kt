package app.home

/**
 * Builds, when invoked, the debug message logged before marking a release finished.
 */
internal class MarkingReleaseFinishedLog(private val releaseId: String) : () -> Any {
    override fun invoke(): Any {
        return "Marking release as finished: $releaseId"
    }
}
