package app.home

/**
 * Builds, when invoked, a log message naming an unrecognized sub-navigation container id.
 */
internal class UnknownSubNavigationContainerLog(
    private val containerId: String,
) : () -> Any {
    override fun invoke(): Any {
        return "Unknown sub navigation container: $containerId"
    }
}
