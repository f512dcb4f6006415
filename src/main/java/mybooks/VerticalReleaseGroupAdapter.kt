/*
 * Shows ReleaseGroupMetaData items with the vertical item layout, bound through
 * VerticalReleaseGroupItemBinding, and diffs them with ItemDiffCallback.instance. Each bind fills
 * in the name, count and covers and attaches a ReleaseGroupClickHandler, which calls onItemClick
 * with the group's id.
 */
package mybooks

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.BaseListAdapter
import app.listing.BaseViewHolder
import app.model.ReleaseGroupMetaData
import app.ui.binding.VerticalReleaseGroupItemBinding
import util.format.ImageLoader
import view.clicks.setOnDebouncedClick
import ro.echo.R

class VerticalReleaseGroupAdapter(
    val inflater: LayoutInflater,
    val imageLoader: ImageLoader,
    onItemClick: (String) -> Unit,
) : BaseListAdapter<ReleaseGroupMetaData, VerticalReleaseGroupAdapter.VerticalReleaseGroupViewHolder>(
    ItemDiffCallback.instance
) {
    /**
     * Public so that ReleaseGroupClickHandler can call it through the adapter reference it holds.
     */
    val onItemClick: (String) -> Unit = onItemClick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerticalReleaseGroupViewHolder {
        val view = inflater.inflate(R.layout.item_release_group_vertical, parent, false)
        val binding = VerticalReleaseGroupItemBinding.bind(view)
        return VerticalReleaseGroupViewHolder(imageLoader, binding)
    }

    inner class VerticalReleaseGroupViewHolder(
        val imageLoader: ImageLoader,
        val binding: VerticalReleaseGroupItemBinding,
    ) : BaseViewHolder<ReleaseGroupMetaData>(binding) {

        override fun bind(item: ReleaseGroupMetaData) {
            binding.apply {
                subtitleView.text = item.name
                titleView.text = item.releaseCount.toString()
                // A null releaseImages is replaced by an empty list, so setCovers always receives
                // a non-null list.
                cover.setCovers(imageLoader, item.releaseImages ?: emptyList())
                root.setOnDebouncedClick(ReleaseGroupClickHandler(this@VerticalReleaseGroupAdapter, item))
            }
        }
    }
}
