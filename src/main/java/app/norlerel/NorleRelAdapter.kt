/*
 * Shows banners in a list adapter that treats two banners as the same item when their ids match.
 * Each bound row sends debounced clicks to onBannerClick. It shows the title and subtitle text and
 * loads the banner image through the injected loader's request manager, using a wide placeholder
 * and a center crop.
 */
package app.norlerel

import android.view.LayoutInflater
import android.view.ViewGroup
import app.image.ReleaseImageLoader
import app.imagemodel.ImageCandidates as ImageModel
import app.listing.BaseListAdapter
import app.listing.BaseViewHolder
import app.model.Banner
import app.ui.binding.ItemNorleRelBannerBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop as ImageTransformation
import ro.echo.R
import util.format.ImageLoader
import view.clicks.setOnDebouncedClick
import view.clicks.setTextOrHide
import view.clicks.setVisibleIf

class NorleRelAdapter(
    val onBannerClick: (Banner) -> Unit,
    val imageLoader: ImageLoader,
) : BaseListAdapter<Banner, NorleRelAdapter.BannerViewHolder>(
    { old, new -> old.id == new.id },
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder = BannerViewHolder(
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
            // The listener is set again on every bind, so a recycled holder reports the banner it
            // shows now and not an earlier one.
            binding.root.setOnDebouncedClick {
                onBannerClick(item)
            }

            val title = item.title
            val subtitle = item.subtitle

            // The container stays visible if either text is non-blank. For example, a null title
            // with subtitle "Sale" keeps it shown, while each text view is handled on its own
            // below.
            binding.containerTitleSubtitle.setVisibleIf(
                !title.isNullOrBlank() || !subtitle.isNullOrBlank(),
            )
            setTextOrHide(binding.tvTitle, title)
            setTextOrHide(binding.tvSubtitle, subtitle)

            // Nothing is loaded while the loader has no request manager.
            val releaseImageLoader = imageLoader as ReleaseImageLoader
            releaseImageLoader.requestManager
                ?.load(ImageModel(item.image))
                ?.placeholder(releaseImageLoader.getDrawable(R.drawable.placeholder_banner_wide))
                ?.transform(ImageTransformation())
                ?.into(binding.ivBanner)
        }
    }
}
