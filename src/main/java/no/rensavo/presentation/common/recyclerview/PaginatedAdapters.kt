package no.rensavo.presentation.common.recyclerview

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.listing.InfiniteScrollAdapter
import app.listing.RecyclerViewHelper

/** The adapter of a paged list: one that asks for the next page as its end comes into view. */
typealias BasePaginatedAdapter<T, VH> = InfiniteScrollAdapter<T, VH>

/** Adds [adapter] at [index] (at the end when null), unless this concat adapter already holds it. */
fun ConcatAdapter.addAdapterSafely(adapter: RecyclerView.Adapter<*>, index: Int?) {
    RecyclerViewHelper.addAdapter(this, adapter, index)
}

/** Adds [adapter] at [index] unless this concat adapter already holds it. */
fun ConcatAdapter.addAdapterIfAbsent(adapter: RecyclerView.Adapter<*>, index: Int) {
    RecyclerViewHelper.addAdapter(this, adapter, index)
}
