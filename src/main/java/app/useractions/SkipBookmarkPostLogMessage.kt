/*
 * Builds log text for skipping a bookmark post when it is missing.
 */
package app.useractions

class SkipBookmarkPostLogMessage(private val bookmarkId: String) : LogMessage {
    override fun invoke() = "Skipping bookmark posting. Bookmark $bookmarkId is missing"
}
