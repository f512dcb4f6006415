package mybooks

import androidx.recyclerview.widget.RecyclerView
import app.listing.ScrollOffsetRecorder

/**
 * Run once the recent releases are in the list: the saved scroll offset (key 0) is restored
 * first, and only then is a recorder attached that saves later offsets under the same key.
 */
internal class RestoreScrollOffsetRunnable(
    private val adapter: RecentReleasesSectionAdapter,
    private val list: RecyclerView,
) : Runnable {
    override fun run() {
        adapter.viewTracker.scrollToOffset(0, list)
        list.addOnScrollListener(ScrollOffsetRecorder(adapter.viewTracker, 0))
    }
}
