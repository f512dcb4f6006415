/*
 * Binds browse items to cover-with-text rows: each holder loads the image with the loader's banner
 * method, sets title and subtitle, and sends debounced root clicks to the callback. Unlike
 * BannerAdapter, it attaches no snap helper.
 */
package app.browse

import no.rensavo.presentation.common.view.CoverView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CoverTextBinding
import view.clicks.setOnDebouncedClick
import app.content3.BrowseItemViewData
import util.format.ImageLoader
import app.listing.BaseViewHolder

class MediumItemAdapter(
    private val onItemClick: (BrowseItemViewData) -> Unit,
    private val imageLoader: ImageLoader
) : BaseReleaseAdapter<MediumItemAdapter.MediumViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediumViewHolder {
        return MediumViewHolder(
            CoverTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class MediumViewHolder(
        private val binding: CoverTextBinding
    ) : BaseViewHolder<BrowseItemViewData>(binding) {
        override fun bind(item: BrowseItemViewData) = with(binding) {
            // The cover view must be a CoverView, or this cast throws.
            imageLoader.loadBannerImage((cover as CoverView).ivCover, item.image)
            titleView.text = item.title
            subtitleView.text = item.subtitle
            // The listener is reset on each bind, so a recycled holder reports its current item.
            root.setOnDebouncedClick {
                onItemClick(item)
            }
        }
    }
}
