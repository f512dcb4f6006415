package app.norlerel

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.image.ReleaseImageLoader
import app.images.ImageModel
import app.listing.BaseListAdapter
import app.listing.BaseViewHolder
import app.model.Banner
import app.ui.binding.ItemNorleRelBannerBinding
import imaging.ImageTransformation
import ro.echo.R
import util.format.ImageLoader
import view.clicks.setOnDebouncedClick
import view.clicks.setTextOrHide
import view.clicks.setVisibleIf

class NorleRelAdapter(
    val onBannerClick: (Banner) -> Unit,
    val imageLoader: ImageLoader,
) : BaseListAdapter<Banner, NorleRelAdapter.BannerViewHolder>(
    { old, new -> old.bannerId == new.bannerId },
) {

    // Inflated with attachToRoot false; the RecyclerView attaches the item view itself.
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder = BannerViewHolder(
        ItemNorleRelBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
    )

    inner class BannerViewHolder(
        val binding: ItemNorleRelBannerBinding,
    ) : BaseViewHolder<Banner>(binding) {
        override fun bind(item: Banner) {
            // The listener is set on every bind, so a recycled holder reports the banner it now
            // shows.
            binding.root.setOnDebouncedClick {
                onBannerClick(item)
            }

            val title = item.title
            val subtitle = item.subtitle

            // The container is hidden only when both title and subtitle are null or blank.
            binding.containerTitleSubtitle.setVisibleIf(
                !title.isNullOrBlank() || !subtitle.isNullOrBlank(),
            )
            binding.tvTitle.setTextOrHide(title)
            binding.tvSubtitle.setTextOrHide(subtitle)

            // Nothing is loaded while the loader has no request manager.
            val releaseImageLoader = imageLoader as ReleaseImageLoader
            releaseImageLoader.requestManager
                ?.load(ImageModel(item.image))
                ?.placeholder(releaseImageLoader.drawable(R.drawable.placeholder_banner_wide))
                ?.transform(ImageTransformation(), true)
                ?.into(binding.ivBanner)
        }
    }
}
