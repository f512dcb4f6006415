/*
 * Lists sleep-timer delays, given in seconds, as tappable rows and reports the tapped delay
 * through onSelected.
 */
package app.sleeptimer

import android.view.ViewGroup
import android.widget.TextView
import app.listing.BaseListAdapter
import app.listing.BaseViewHolder
import app.ui.binding.CaptionPairBinding
import android.view.LayoutInflater
import ro.echo.R
import util.format.TimeFormatter
import view.clicks.setOnDebouncedClick
import java.util.concurrent.TimeUnit

class SleepTimerAdapter(
    private val durationFormatter: TimeFormatter,
    private val onSelected: (Int) -> Unit,
) : BaseListAdapter<Int, SleepTimerAdapter.ViewHolder>({ a, b -> a == b }) {

    // The inflated root must be a TextView or the cast throws; that one view fills both binding
    // slots.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_sleep_timer, parent, false)
            ?: throw NullPointerException("rootView")
        return ViewHolder(CaptionPairBinding(itemView as TextView, itemView))
    }

    inner class ViewHolder(val binding: CaptionPairBinding) : BaseViewHolder<Int>(binding) {
        override fun bind(item: Int) {
            binding.secondText.text = binding.secondText.context.run {
                // Seconds become whole minutes by truncation, so 90 gives 1.
                getString(R.string.format_minutes_full_template, TimeUnit.SECONDS.toMinutes(item.toLong()))
            }
            // The listener is set again on every bind so it captures this row's current item, not
            // the item from a recycled row.
            binding.root.setOnDebouncedClick {
                onSelected(item)
            }
        }
    }
}
