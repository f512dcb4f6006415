package app.editable.adapters

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.listing.InfiniteScrollAdapter
import app.model.Series
import app.search.series.FetchPageFunction
import app.release.details.NavigateToSeriesDetailsFunction
import app.ui.binding.ItemSeriesBinding
import util.format.ImageLoader

/**
 * Paged series list; diffCallback treats two rows as one item when their seriesId values match.
 */
class ReleaseListAdapter(
    private val imageLoader: ImageLoader,
    private val onItemClick: NavigateToSeriesDetailsFunction,
    fetchPage: FetchPageFunction,
) : InfiniteScrollAdapter<Series, SeriesItemViewHolder>(
    fetchPage = fetchPage,
    diffCallback = { o, n -> o.seriesId == n.seriesId }
) {

    // viewType is ignored: every row, at any position, becomes a SeriesItemViewHolder.
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        return SeriesItemViewHolder(
            ItemSeriesBinding.inflate(LayoutInflater.from(parent.context), parent),
            imageLoader,
            onItemClick
        )
    }
}
