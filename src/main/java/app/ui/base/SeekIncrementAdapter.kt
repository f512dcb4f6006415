package app.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.listing.BaseListAdapter
import app.listing.BaseViewHolder
import app.ui.binding.LabelPairBinding
import ro.echo.R
import util.format.TimeFormatter
import view.clicks.setOnDebouncedClick

/**
 * Adapter for listing seek increment options.
 *
 * Displays a list of seek increments and allows the user to select one.
 * The position of the clicked item is passed back via the [onIncrementSelected] callback.
 *
 * @param durationFormatter Used to format each seek increment for display.
 * @param onIncrementSelected Callback invoked when an item is clicked, with the position of the clicked item.
 */
class SeekIncrementAdapter(
    private val durationFormatter: TimeFormatter,
    private val onIncrementSelected: (Int) -> Unit,
) : BaseListAdapter<Int, SeekIncrementAdapter.IncrementViewHolder>(ITEM_CALLBACK) {

    /**
     * The whole item layout is one TextView, and it serves as both the row root and its label.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncrementViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_seek_increment, parent, false)
            ?: throw NullPointerException("rootView")
        // The root view of the item layout is the label itself.
        val textView = root as TextView
        // The same view fills both binding slots, so writing secondText changes the root's text.
        return IncrementViewHolder(
            LabelPairBinding(textView, textView),
        )
    }

    inner class IncrementViewHolder(
        private val binding: LabelPairBinding,
    ) : BaseViewHolder<Int>(binding) {

        override fun bind(item: Int) {
            binding
                .secondText
                .text = durationFormatter.formatSeekIncrement(item)

            // The listener is replaced on every bind, so a recycled row never keeps a previous
            // item's handler.
            binding
                .root
                .setOnDebouncedClick {
                    // This reports the row position, not the increment value, and it is read when
                    // the click fires.
                    onIncrementSelected(bindingAdapterPosition)
                }
        }
    }

    companion object {
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<Int>() {
            // Rows are matched by their value, so equal increments count as one item.
            override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem
        }
    }
}
