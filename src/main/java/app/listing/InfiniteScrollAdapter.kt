/*
 * Asks for the next page when the user scrolls near the end of the list. A listener registered on
 * attach checks the position each time a child view detaches. If paging is active and idle, it
 * marks the state as loading and calls onLoadMore with the next page number. The state returns to
 * idle only when a submitted list is longer than the previous one.
 */
package app.listing

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tabs.LoadState

abstract class InfiniteScrollAdapter<T : Any, VH : BaseViewHolder<T>>
    : BaseListAdapter<T, VH> {

    /**
     * Stays null until the caller sets it; while it is null no page is requested.
     */
    var currentPage: Int? = null
    private var loadState: LoadState = LoadState.IDLE
    private val onLoadMore: (Int) -> Unit
    var loadMoreEnabled = true
    private var loadMoreListener: LoadMoreListener? = null

    constructor(
        onLoadMore: (Int) -> Unit,
        diffCallback: DiffUtil.ItemCallback<T>
    ) : super(diffCallback) {
        this.onLoadMore = onLoadMore
    }

    constructor(
        onLoadMore: (Int) -> Unit,
        predicate: (T, T) -> Boolean
    ) : super(predicate) {
        this.onLoadMore = onLoadMore
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val listener = LoadMoreListener(recyclerView)
        recyclerView.addOnChildAttachStateChangeListener(listener)
        loadMoreListener = listener
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        loadMoreListener?.let {
            recyclerView.removeOnChildAttachStateChangeListener(it)
        }
    }

    override fun onCurrentListChanged(previousList: MutableList<T>, currentList: MutableList<T>) {
        // A list that does not grow leaves the state at LOADING, so no further page is requested
        // after an empty or same-size page.
        if (currentList.size > previousList.size) {
            loadState = LoadState.IDLE
        }
    }

    inner class LoadMoreListener(private val recyclerView: RecyclerView)
        : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) = Unit
        override fun onChildViewDetachedFromWindow(view: View) {
            currentPage?.let { currentPage ->
                if (loadState == LoadState.IDLE && loadMoreEnabled) {
                    // Requires a LinearLayoutManager or a subclass such as GridLayoutManager.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val itemCount = layoutManager.itemCount
                    // Example: first visible 12, 8 children, 24 items gives lastIndex 20, and 20 +
                    // 5 >= 24, so page currentPage + 1 is requested.
                    val lastIndex = layoutManager.childCount + layoutManager.findFirstVisibleItemPosition()
                    // Request the next page once within five items of the end
                    val toBottom = lastIndex + 5 >= itemCount
                    if (toBottom) {
                        loadState = LoadState.LOADING
                        onLoadMore(currentPage + 1)
                    }
                }
            }
        }
    }
}
