/*
 * Non-paged list adapter for series that builds each row from the item_series binding, an image
 * loader and a details navigation click handler.
 */
package app.editable.adapters

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.listing.BaseListAdapter
import app.model.Series
import app.search.SeriesDetailsNavigation
import app.ui.binding.ItemSeriesBinding
import ro.echo.R
import util.format.ImageLoader

/**
 * Two series count as the same entry when their seriesId values are equal.
 */
class SeriesListAdapter(
    private val onItemClick: SeriesDetailsNavigation,
    private val imageLoader: ImageLoader,
) : BaseListAdapter<Series, SeriesItemViewHolder>(
    predicate = { o, n -> o.seriesId == n.seriesId }
) {

    // Every position returns the item_series layout id, so all rows share one view type.
    override fun getItemViewType(position: Int): Int = R.layout.item_series

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): SeriesItemViewHolder {
        // The cast throws ClassCastException unless the parent is a RecyclerView.
        return SeriesItemViewHolder(
            ItemSeriesBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView),
            imageLoader,
            onItemClick
        )
    }
}
