/*
 * Base for list adapters that diff submitted lists and pass each item to its holder's bind.
 * Callers supply either a full diff callback or only an identity predicate.
 */
package app.listing

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T, VH : BaseViewHolder<T>>
    : ListAdapter<T, VH> {

    constructor(diffCallback: DiffUtil.ItemCallback<T>) : super(diffCallback) {
        // PREVENT_WHEN_EMPTY keeps RecyclerView from restoring saved scroll state until the
        // adapter has items.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    constructor(predicate: (T, T) -> Boolean)
            : super(DefaultDiffCallback(predicate)) {
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        getItem(position).let(holder::bind)
    }

    /**
     * Items count as the same by the predicate and as unchanged by equals, so changed content
     * causes a rebind.
     */
    data class DefaultDiffCallback<T>(
        private val areItemsTheSamePredicate: (T, T) -> Boolean
    ) : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any) =
            areItemsTheSamePredicate(oldItem, newItem)
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any) = oldItem == newItem
    }
}
