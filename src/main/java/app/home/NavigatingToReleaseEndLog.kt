package app.home

/**
 * Builds, when invoked, the debug message logged before opening a release-end screen.
 */
internal class NavigatingToReleaseEndLog(private val releaseId: String) : () -> Any {
    override fun invoke(): Any {
        return "Navigating to release end of book ($releaseId)"
    }
}
