/*
 * Builds the log message for deleting a bookmark, including its bookmarkId.
 */
package app.useractions

class DeleteBookmarkLog(private val bookmarkId: String) : Function0<String> {
    override fun invoke(): String = "Deleting bookmark, bookmarkId: $bookmarkId"
}
