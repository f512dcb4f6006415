/*
 * Lists search query strings in a RecyclerView, one MaterialTextView per row, and hands the
 * clicked query to a callback. Each row is inflated from item_search and wrapped in a
 * SwitchableViewBinding that uses the same text view in both slots. So bind sets the click handler
 * and the text on one view.
 */
package app.search2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.SwitchableViewBinding
import view.clicks.setOnDebouncedClick
import android.view.LayoutInflater
import com.google.android.material.textview.MaterialTextView
import app.listing.BaseListAdapter
import app.listing.BaseViewHolder
import ro.echo.R

class SearchAdapter(
    private val onQueryClicked: (String) -> Unit,
) : BaseListAdapter<String, SearchAdapter.QueryViewHolder>(diffCallback) {

    companion object {
        /**
         * Both checks use string equality, so two equal queries count as the same item, and a
         * changed string shows up as a remove plus an insert, never as a content change.
         */
        val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QueryViewHolder {
        // The view is inflated against the parent for layout params but not attached, because
        // RecyclerView attaches rows itself.
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_search, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must be a MaterialTextView, or this cast throws ClassCastException.
        val textView = rootView as MaterialTextView
        return QueryViewHolder(
            SwitchableViewBinding(textView, textView, 1),
            onQueryClicked
        )
    }

    class QueryViewHolder(
        private val binding: SwitchableViewBinding,
        private val onQueryClicked: (String) -> Unit,
    ) : BaseViewHolder<String>(binding) {

        override fun bind(item: String) {
            (binding.primaryView as MaterialTextView).setOnDebouncedClick {
                onQueryClicked(item)
            }
            (binding.secondaryView as MaterialTextView).text = item
        }

    }
}
