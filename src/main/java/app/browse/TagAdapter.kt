/*
 * Shows browse items as single text rows. For each row it inflates the tag layout, sets the item
 * title and sends debounced clicks to the callback it was given. TagViewHolder is an inner class
 * so that it can reach that callback.
 */
package app.browse

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.content3.BrowseItemViewData
import app.listing.BaseViewHolder
import app.ui.binding.FrameTextBinding
import view.clicks.setOnDebouncedClick
import ro.echo.R

class TagAdapter(private val onItemClick: (BrowseItemViewData) -> Unit) :
    BaseReleaseAdapter<TagAdapter.TagViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_tag, parent, false)
        // A layout without the title view fails at once with the resource name in the message.
        val titleView = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_category_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.tv_category_title)
            )
        val binding = FrameTextBinding(itemView as FrameLayout, titleView)
        return TagViewHolder(binding)
    }

    inner class TagViewHolder(private val binding: FrameTextBinding) :
        BaseViewHolder<BrowseItemViewData>(binding) {
        override fun bind(item: BrowseItemViewData) {
            binding.text.text = item.title

            // The listener is replaced on each bind, so a reused holder reports the item it now
            // shows and not an earlier one.
            binding.root.setOnDebouncedClick {
                onItemClick(item)
            }
        }
    }
}
