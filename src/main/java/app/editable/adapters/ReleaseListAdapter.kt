/*
 * Adapter for a paged list of series that hands the page-fetch callback to its infinite-scroll
 * base and builds rows sharing one image loader and one id-based click callback.
 */
package app.editable.adapters

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.listing.InfiniteScrollAdapter
import app.model.Series
import android.view.ViewGroup
import app.ui.binding.ItemSeriesBinding
import util.format.ImageLoader

/**
 * Two series count as the same entry when their seriesId values are equal.
 */
class ReleaseListAdapter(
    private val imageLoader: ImageLoader,
    private val onItemClick: (String) -> Unit,
    fetchPage: (Int) -> Unit,
) : InfiniteScrollAdapter<Series, SeriesItemViewHolder>(
    onLoadMore = fetchPage,
    predicate = { o, n -> o.seriesId == n.seriesId }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesItemViewHolder {
        // The cast throws ClassCastException unless the parent is a RecyclerView.
        return SeriesItemViewHolder(
            ItemSeriesBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView),
            imageLoader,
            onItemClick
        )
    }
}
