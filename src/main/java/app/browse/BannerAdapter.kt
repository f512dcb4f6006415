/*
 * Binds browse items to banner rows: each holder sets title and subtitle, loads the item image
 * with the image loader and sends debounced root clicks to the supplied callback. One
 * EdgeSnapHelper belongs to the adapter; it is attached to the RecyclerView when the adapter is
 * attached and released when detached.
 */
package app.browse

import no.rensavo.presentation.common.view.CoverView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CoverVariantBinding
import view.clicks.setOnDebouncedClick
import app.content3.BrowseItemViewData
import util.format.ImageLoader
import app.listing.BaseViewHolder
import app.listing.EdgeSnapHelper

class BannerAdapter(
    private val onItemClick: (BrowseItemViewData) -> Unit,
    private val imageLoader: ImageLoader
) : BaseReleaseAdapter<BannerAdapter.BannerViewHolder>() {

    private val snapHelper = EdgeSnapHelper()

    /**
     * The snap helper follows whichever RecyclerView currently hosts this adapter.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        snapHelper.attachToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            CoverVariantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Passing null releases the snap helper from the list it was attached to.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // dispose
        snapHelper.attachToRecyclerView(null)
    }

    inner class BannerViewHolder(
        private val binding: CoverVariantBinding
    ) : BaseViewHolder<BrowseItemViewData>(binding) {
        override fun bind(item: BrowseItemViewData) {
            binding.titleView.text = item.title
            binding.subtitleView.text = item.subtitle
            // The layout's cover view must be a CoverView, or this cast throws.
            imageLoader.loadBannerImage((binding.cover as CoverView).ivCover, item.image)
            // The listener is replaced on every bind, so a recycled holder reports its current
            // item, not an earlier one.
            binding.root.setOnDebouncedClick {
                onItemClick.invoke(item)
            }
        }
    }
}
