/*
 * Shares one DiffUtil callback among the release list adapters: rows match by bannerId, and a
 * matched row is rebound only when its whole BrowseItemViewData differs.
 */
package app.browse

import androidx.recyclerview.widget.DiffUtil
import app.content3.BrowseItemViewData
import app.listing.BaseListAdapter
import app.listing.BaseViewHolder

abstract class BaseReleaseAdapter<VH : BaseViewHolder<BrowseItemViewData>> :
    BaseListAdapter<BrowseItemViewData, VH>(diffCallback) {
    companion object {
        private val diffCallback =
            object : DiffUtil.ItemCallback<BrowseItemViewData>() {
                override fun areItemsTheSame(
                    oldItem: BrowseItemViewData,
                    newItem: BrowseItemViewData,
                ): Boolean = oldItem.bannerId == newItem.bannerId

                // Relies on the item's equality, so a change in any compared field rebinds the row
                // without moving it.
                override fun areContentsTheSame(
                    oldItem: BrowseItemViewData,
                    newItem: BrowseItemViewData,
                ): Boolean = oldItem == newItem
            }
    }
}
