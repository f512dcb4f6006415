package bookmarks

import android.view.View
import app.model.Bookmark

// Forwards a click on a bookmark row to the adapter's selection callback.
internal class ViewClickHandler(private val adapter: BookmarksAdapter, private val item: Bookmark) : (View) -> Unit {
    override fun invoke(view: View) {
        // The bookmark is fixed when this listener is created, not at click time.
        adapter.onItemClick(item)
    }
}
