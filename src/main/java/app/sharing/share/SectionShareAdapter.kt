/*
 * Shows share sections as a list where each row is one text view carrying the section's title and
 * a left icon. Rows are compared by title through SectionItemComparator, and a debounced click on
 * a row passes its section to onItemClick.
 */
package app.sharing.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content3.ShareSection
import app.content3.icon
import app.content3.title
import app.listing.BaseListAdapter
import app.listing.BaseViewHolder
import databinding.ItemSectionShareBinding
import view.clicks.setOnDebouncedClick

class SectionShareAdapter(
    val onItemClick: (ShareSection) -> Unit,
) : BaseListAdapter<ShareSection, SectionShareAdapter.SectionViewHolder>(
    SectionItemComparator
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the list attaches the row view itself.
        val binding = ItemSectionShareBinding.inflate(inflater, parent, false)
        return SectionViewHolder(binding)
    }

    inner class SectionViewHolder(
        val binding: ItemSectionShareBinding
    ) : BaseViewHolder<ShareSection>(binding) {

        /**
         * The click listener is rebuilt on every bind, so a reused row reports the section it now
         * shows.
         */
        override fun bind(item: ShareSection) {

            binding.title.let { v ->

                v.setOnDebouncedClick(
                    SectionClickListener(this@SectionShareAdapter, item)
                )

                v.setText(item.title)

                v.setCompoundDrawablesWithIntrinsicBounds(
                    /* left = */ item.icon,
                    /* top = */ 0, // No drawable used
                    /* right = */ 0, // No drawable used
                    /* bottom = */ 0 // No drawable used
                )
            }
        }
    }
}
