/*
 * Paging adapter for ReleaseBundle rows, each shown in a VerticalReleaseViewHolder. Page fetching
 * and list diffing are handed to InfiniteScrollAdapter through fetchPage and ReleaseDiffCallback,
 * so this class only creates holders.
 */
package app.listing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookshelf.dialog.ReleaseDiffCallback
import app.bookshelf.dialog.VerticalReleaseViewHolder
import app.model.ReleaseBundle
import app.ui.binding.ItemVerticalReleaseBinding
import util.format.DateFormatter
import util.format.ImageLoader

class ItemAdapter(
    private val sectionStyle: DateFormatter,
    private val itemStyle: ImageLoader,
    private val showDividers: Boolean,
    private val onTitleSelected: (String) -> Unit,
    fetchPage: (Int) -> Unit,
) : InfiniteScrollAdapter<ReleaseBundle, VerticalReleaseViewHolder>(fetchPage, ReleaseDiffCallback) {

    /**
     * Every view type gets the same kind of holder, which receives the formatter, image loader,
     * divider flag and title callback unchanged. The parent must be a RecyclerView, because it is
     * cast to one before inflating.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerticalReleaseViewHolder =
        VerticalReleaseViewHolder(
            ItemVerticalReleaseBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView),
            sectionStyle,
            itemStyle,
            showDividers,
            onTitleSelected
        )
}
