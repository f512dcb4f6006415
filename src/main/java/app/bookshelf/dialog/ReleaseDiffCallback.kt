/*
 * Release rows count as the same item when their release ids match, and as unchanged only when the
 * whole bundles are equal.
 */
package app.bookshelf.dialog

import androidx.recyclerview.widget.DiffUtil
import app.model.ReleaseBundle

object ReleaseDiffCallback : DiffUtil.ItemCallback<ReleaseBundle>() {
	override fun areItemsTheSame(
		oldItem: ReleaseBundle,
		newItem: ReleaseBundle
	): Boolean {
		return oldItem.release.id == newItem.release.id
	}

	override fun areContentsTheSame(
		oldItem: ReleaseBundle,
		newItem: ReleaseBundle
	): Boolean = oldItem == newItem
}
