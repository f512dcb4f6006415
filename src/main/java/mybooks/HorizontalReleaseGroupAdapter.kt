/*
 * Shows ReleaseGroupMetaData items in a list adapter that diffs them with
 * ItemDiffCallback.instance. onCreateViewHolder inflates the horizontal item layout and wraps it
 * in a CoverTextBinding. Each holder's bind fills in the name, release count and covers, and sends
 * clicks to onItemClick with the group's id.
 */
package mybooks

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.BaseListAdapter
import app.listing.BaseViewHolder
import app.model.ReleaseGroupMetaData
import app.ui.binding.CoverTextBinding
import no.rensavo.presentation.common.view.ReleaseGroupCoverView
import util.format.ImageLoader
import view.clicks.setOnDebouncedClick
import ro.echo.R

open class HorizontalReleaseGroupAdapter(
    val inflater: LayoutInflater,
    val imageLoader: ImageLoader,
    onItemClick: (String) -> Unit,
) : BaseListAdapter<ReleaseGroupMetaData, HorizontalReleaseGroupAdapter.HorizontalReleaseGroupViewHolder>(
    ItemDiffCallback.instance
) {
    /**
     * Kept as a property so the inner view holder can reach the click callback passed to the
     * constructor.
     */
    val onItemClick: (String) -> Unit = onItemClick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalReleaseGroupViewHolder {
        val view = inflater.inflate(R.layout.item_release_group_horizontal, parent, false)
        val binding = CoverTextBinding.bind(view)
        return HorizontalReleaseGroupViewHolder(imageLoader, binding)
    }

    inner class HorizontalReleaseGroupViewHolder(
        val imageLoader: ImageLoader,
        val binding: CoverTextBinding,
    ) : BaseViewHolder<ReleaseGroupMetaData>(binding) {

        override fun bind(item: ReleaseGroupMetaData) {
            binding.apply {
                subtitleView.text = item.name
                // The count is shown as plain text in the title, for example a releaseCount of 12
                // shows "12", while the name goes in the subtitle.
                titleView.text = item.releaseCount.toString()
                (cover as ReleaseGroupCoverView).setCovers(imageLoader, item.releaseImages)
                // Each bind sets a new listener that captures this item, so a recycled holder
                // reports the group it was last bound to.
                root.setOnDebouncedClick { onItemClick(item.releaseGroupId) }
            }
        }
    }
}
