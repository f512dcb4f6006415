/*
 * List adapter for square release tiles. Each holder is built from ItemSquareReleaseBinding and
 * gets the same image loader, formatter, click callback and showReleaseType flag that the adapter
 * was made with. Items are diffed with ReleaseDiffCallback, so when a new list arrives, only
 * releases whose id or contents changed are rebound.
 */
package app.bookshelf.dialog

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.listing.BaseListAdapter
import app.model.ReleaseBundle
import app.ui.binding.ItemSquareReleaseBinding
import util.format.DateFormatter
import util.format.ImageLoader
import android.view.ViewGroup

class HorizontalReleaseAdapter(
	private val imageLoader: ImageLoader,
	private val showReleaseType: Boolean,
	private val onItemClick: (String, Int) -> Unit,
	private val dateTimeFormatter: DateFormatter,
) : BaseListAdapter<ReleaseBundle, HorizontalReleaseViewHolder>(ReleaseDiffCallback) {

	/**
	 * The parent is cast to RecyclerView, so inflating under any other ViewGroup throws
	 * ClassCastException. viewType is ignored because all tiles share one layout.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalReleaseViewHolder 
	= HorizontalReleaseViewHolder(
		binding = ItemSquareReleaseBinding.inflate(
			LayoutInflater.from(parent.context), parent as RecyclerView
		),
		imageLoader = imageLoader,
		showReleaseType = showReleaseType,
		onItemClick = onItemClick,
		formatter = dateTimeFormatter,
	)
}
