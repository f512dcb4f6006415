/*
 * Supplies a bookmark-persisting log message, built with the bookmark id when invoked.
 */
package app.useractions

internal class PersistBookmarkLog(private val bookmarkId: String) : () -> Any?{
    override fun invoke() = "Persisting bookmark: $bookmarkId"
}
