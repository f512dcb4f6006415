package app.release.details

/**
 * Log message stating that the release preview is unsupported for ebooks
 */
object EbookPreviewUnsupportedMessage : Function0<Any?> {
    /**
     * A singleton, since the message holds no state and never changes.
     */
    override fun invoke() = "Release preview for ebook is currently unsupported"
}
