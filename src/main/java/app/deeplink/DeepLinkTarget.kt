package app.deeplink

/**
 * The kind of screen that a deep link handler resolves a link to.
 */
enum class DeepLinkTarget {
    PROFILE,
    DRAFTS,
    UNKNOWN,
}

/**
 * Resolves deep links of one product; the app runs without one, and then every link opens the
 * release named by its last path segment.
 */
fun interface DeepLinkHandler {
    fun target(): DeepLinkTarget
}
