package no.rensavo.presentation.browse

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Vertical staggered grid; spanCount sets the number of columns.
 */
class BrowseTagLayoutManager(spanCount: Int) : StaggeredGridLayoutManager(
    spanCount, VERTICAL
) {

    // Keeps the default detach handling from running.
    override fun onDetachedFromWindow(view: RecyclerView?) {
    }
}
