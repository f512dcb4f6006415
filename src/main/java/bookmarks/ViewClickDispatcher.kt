package bookmarks

import android.view.View
import app.model.Bookmark

// Forwards a click on a row's delete control to the adapter's delete callback.
internal class ViewClickDispatcher(private val adapter: BookmarksAdapter, private val item: Bookmark) : (View) -> Unit {
    override fun invoke(view: View) {
        // Only the id is passed on, because the delete callback takes a String id.
        adapter.onDeleteClick(item.bookmarkId)
    }
}
