/*
 * Each time scrolling stops, records which item is first visible and how far its left edge sits
 * from the content start. The result goes into the shared ScrollOffsetStore under targetPosition.
 * Any earlier entry for that key is removed first, so the store keeps one entry per
 * targetPosition, which ScrollOffsetStore.scrollToOffset later reads back.
 */
package app.listing

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ScrollOffsetRecorder(
    private val store: ScrollOffsetStore,
    private val targetPosition: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        // Margin of the first item decoration, or 0 when there is none of that kind
        val paddingStart = recyclerView
            .runCatching {
                (getItemDecorationAt(0) as HorizontalMarginItemDecoration).marginPx
            }
            .getOrNull() ?: 0
        // Example: view left 40, paddingLeft 16 and marginPx 8 give offset 16. An item partly
        // scrolled past the left edge gives a negative offset.
        val (targetPos, offset) = when (val layoutManager = recyclerView.layoutManager) {
            is GridLayoutManager -> {
                val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
                val view = layoutManager.findViewByPosition(firstVisibleItemPos)
                val spanWidth = view?.let { it.left - recyclerView.paddingLeft - paddingStart } ?: 0
                firstVisibleItemPos to spanWidth
            }
            is LinearLayoutManager -> {
                val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
                val view = layoutManager.findViewByPosition(firstVisibleItemPos)
                val spanWidth = view?.let { it.left - recyclerView.paddingLeft - paddingStart } ?: 0
                firstVisibleItemPos to spanWidth
            }
            is StaggeredGridLayoutManager -> {
                // Uses the first child in layout order and its holder's layout position instead of
                // a find-first-visible call.
                val view = layoutManager.getChildAt(0)
                val firstVisibleItemPos = view?.let {
                    recyclerView.getChildViewHolder(it)?.layoutPosition ?: RecyclerView.NO_POSITION
                }
                val spanWidth = view?.let { it.left - recyclerView.paddingLeft - paddingStart } ?: 0
                firstVisibleItemPos?.let { it to spanWidth }
            }
            else -> null
        } ?: return
        // Reached only when a position was found. With no layout manager, an unsupported layout
        // manager type or no children, nothing is recorded.
        with(store) {
            positionOffsets.removeAll {
                it.sectionAdapterPosition == targetPosition
            }
        }
        store.positionOffsets.add(OffsetInfo(
            targetPosition,
            offset.run { PositionOffset(targetPos, this) }
        ))
    }
}
