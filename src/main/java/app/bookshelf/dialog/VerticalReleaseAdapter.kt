/*
 * List adapter for vertical release rows. It mirrors the square adapter but takes a click callback
 * that receives only the release id. Every position reports the item_vertical_release layout id as
 * its view type, so RecyclerView keeps a single pool of these holders. Rows are diffed with
 * ReleaseDiffCallback.
 */
package app.bookshelf.dialog

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.listing.BaseListAdapter
import app.model.ReleaseBundle
import app.ui.binding.ItemVerticalReleaseBinding
import ro.echo.R
import util.format.DateFormatter
import util.format.ImageLoader
import android.view.ViewGroup

class VerticalReleaseAdapter(
	private val dateTimeFormatter: DateFormatter,
	private val imageLoader: ImageLoader,
	private val showReleaseType: Boolean,
	private val onReleaseClick: (String) -> Unit,
) : BaseListAdapter<ReleaseBundle, VerticalReleaseViewHolder>(ReleaseDiffCallback) {
	override fun getItemViewType(position: Int) = R.layout.item_vertical_release

	/**
	 * viewType is unused here. The parent must be a RecyclerView, or the cast throws
	 * ClassCastException.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerticalReleaseViewHolder {
		return VerticalReleaseViewHolder(
			binding = ItemVerticalReleaseBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView),
			imageLoader = imageLoader,
			dateTimeFormatter = dateTimeFormatter,
			showReleaseType = showReleaseType,
			onReleaseClick = onReleaseClick,
		)
	}
}
