/*
 * Restores a scroll offset for the given position through the adapter's itemClickHandler. Only
 * after that call does it attach a ScrollOffsetRecorder, built from the same handler and position,
 * to the RecyclerView.
 */
package app.bookshelf.dialog

import androidx.recyclerview.widget.RecyclerView
import app.listing.ScrollOffsetRecorder

class ScrollToPositionRunnable(
	private val owner: SeriesSectionAdapter,
	private val recyclerView: RecyclerView,
	private val position: Int
) : Runnable {
	override fun run() {
		owner.itemClickHandler.scrollToOffset(position, recyclerView)
		recyclerView.addOnScrollListener(ScrollOffsetRecorder(owner.itemClickHandler, position))
	}
}
