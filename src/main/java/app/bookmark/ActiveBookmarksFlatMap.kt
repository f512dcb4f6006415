package app.bookmark

import app.model.Bookmark
import kotlinx.coroutines.flow.FlowCollector
import flowext.collectAll

// Switches the collector over to the bookmarks of the given item.
class ActiveBookmarksFlatMap(private val interactor: BookmarkInteractor) {
    suspend fun collect(collector: FlowCollector<List<Bookmark>>, bookId: String?) {
        // A null bookId throws NullPointerException here: observeBookmarks takes no null.
        val flow = interactor.observeBookmarks(bookId!!)
        flow.collectAll(collector)
    }
}
