/*
 * Shows a grid or list of actor profiles. Each row holds an image and a name, and tapping a row
 * passes its item to onItemClick. Rows are compared with the bannerId diff rules from
 * BaseReleaseAdapter. The shared ImageLoader is cast to ReleaseImageLoader, so actor images load
 * through that type's own method.
 */
package app.browse

import android.view.LayoutInflater
import android.view.ViewGroup
import app.content3.BrowseItemViewData
import app.image.ReleaseImageLoader
import app.listing.BaseViewHolder
import app.ui.binding.ItemImageProfileBinding
import util.format.ImageLoader
import view.clicks.setOnDebouncedClick

class ImageProfileAdapter(
    internal val onItemClick: (BrowseItemViewData) -> Unit,
    private val imageLoader: ImageLoader,
) : BaseReleaseAdapter<ImageProfileAdapter.ImageProfileViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ImageProfileViewHolder {
        // With attachToParent set to false, the RecyclerView can add the row itself when it needs
        // to.
        val binding = ItemImageProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageProfileViewHolder(binding)
    }

    inner class ImageProfileViewHolder(private val binding: ItemImageProfileBinding) : BaseViewHolder<BrowseItemViewData>(binding) {
        /**
         * The cast needs imageLoader to be a ReleaseImageLoader at runtime. Any other ImageLoader
         * throws ClassCastException on the first bind.
         */
        override fun bind(item: BrowseItemViewData) {
            (imageLoader as ReleaseImageLoader).loadActorImage(binding.coverActor.ivCover, item.image)
            binding.tvActorName.text = item.title
            // The listener is replaced on every bind, so a recycled holder reports the item it now
            // shows.
            binding.root.setOnDebouncedClick { onItemClick(item) }
        }
    }
}
