/*
 * Builds log text naming the bookmark id that is being posted.
 */
package app.useractions

class BookmarkPostLogMessage(private val bookmarkId: String) : LogMessage {
    override fun invoke() = "Posting bookmark, bookmarkId: $bookmarkId"
}
