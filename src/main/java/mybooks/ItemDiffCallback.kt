package mybooks

import androidx.recyclerview.widget.DiffUtil
import app.model.ReleaseGroupMetaData

// Release groups are the same item when their ids match and unchanged when they are equal
class ItemDiffCallback: DiffUtil.ItemCallback<ReleaseGroupMetaData>() {

    override fun areItemsTheSame(
        oldItem: ReleaseGroupMetaData,
        newItem: ReleaseGroupMetaData
    ): Boolean {
        // Identity depends on releaseGroupId alone. A group whose other fields change is updated
        // in place rather than removed and re-added.
        return oldItem.releaseGroupId == newItem.releaseGroupId
    }

    override fun areContentsTheSame(
        oldItem: ReleaseGroupMetaData,
        newItem: ReleaseGroupMetaData
    ): Boolean {
        return oldItem == newItem
    }

    companion object{
        /**
         * The callback keeps no state, so one shared instance is enough.
         */
        val instance = ItemDiffCallback()
    }
}
