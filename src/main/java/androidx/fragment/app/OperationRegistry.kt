package androidx.fragment.app

import app.listing.ScrollOffsetStore
import mybooks.RecentReleasesSectionAdapter

/**
 * The operations a container waits on and runs, which NotificationTask's first job (kind 0) drops an
 * operation from once it is done. The fragment library keeps its own; this is the form the task names.
 */
class OperationRegistry {
    /** One operation on a fragment's view. */
    class Operation

    val pendingOperations = mutableListOf<Operation>()
    val activeOperations = mutableListOf<Operation>()
}

/** The store that remembers the section's horizontal scroll offset (NotificationTask's third job). */
val RecentReleasesSectionAdapter.scrollOffsetStore: ScrollOffsetStore get() = viewTracker

/** Scrolls the list back to the offset saved under this key. */
fun ScrollOffsetStore.restoreScrollOffset(sectionAdapterPosition: Int, recyclerView: androidx.recyclerview.widget.RecyclerView) =
    scrollToOffset(sectionAdapterPosition, recyclerView)
