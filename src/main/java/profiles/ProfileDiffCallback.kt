/*
 * Profile rows match by userId, and a matched row is rebound when any field of its data class
 * differs, such as isActive.
 */
package profiles

import androidx.recyclerview.widget.DiffUtil

internal object ProfileDiffCallback : DiffUtil.ItemCallback<ProfileViewData>() {

    override fun areItemsTheSame(oldItem: ProfileViewData, newItem: ProfileViewData): Boolean {
        return oldItem.userId == newItem.userId
    }

    override fun areContentsTheSame(oldItem: ProfileViewData, newItem: ProfileViewData): Boolean {
        return oldItem == newItem
    }
}
