package app.browse

import androidx.recyclerview.widget.RecyclerView
import app.listing.ScrollOffsetRecorder
import app.ui.binding.ItemBrowseSectionBinding

/**
 * Runs once a section's items are committed to its adapter. Kind 3, the one the browse sections
 * use, restores the section's stored scroll offset and then records further scrolling under the
 * holder's adapter position.
 */
class TaskRunner(
    private val holder: SectionViewHolder,
    private val binding: ItemBrowseSectionBinding,
    private val recyclerView: RecyclerView,
    private val kind: Int
) : Runnable {

    override fun run() {
        if (kind != 3) return
        val position = holder.bindingAdapterPosition
        val store = holder.positionHandler
        // The stored offset is applied before the recorder is attached, so restoring it is not
        // recorded again as a new scroll.
        store.scrollToOffset(position, recyclerView)
        recyclerView.addOnScrollListener(ScrollOffsetRecorder(store, position))
    }
}
