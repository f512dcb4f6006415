package bookmarks

import android.view.View
import app.model.Bookmark

// Forwards a click on a bookmark row to the adapter's selection callback.
internal class ViewClickCallback(private val adapter: BookmarksAdapter, private val item: Bookmark) : (View) -> Unit {
    /**
     * The bookmark is fixed when this listener is created, not at click time.
     */
    override fun invoke(view: View) {
        adapter.onItemClick(item)
    }
}
