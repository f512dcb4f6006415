/*
 * Stateless helpers that check the current state of a RecyclerView or ConcatAdapter before
 * changing it. This means calling them again has no extra effect. The state checked is the
 * decoration count, the adapters already present, whether layout is done, and the current adapter.
 */
package app.listing

import androidx.annotation.DimenRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import no.rensavo.presentation.common.view.recyclerview.CarouselRecyclerView
import ro.echo.R

object RecyclerViewHelper {

    fun addDefaultDecoration(rv: RecyclerView, isGrid: Boolean = false, @DimenRes marginDimen: Int = R.dimen.rv_release_item_margin) {
        // The margin decoration is added only when the list has no decorations at all, so any
        // existing decoration, of any type, blocks it.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(HorizontalMarginItemDecoration(rv.context, marginDimen,  isGrid, false))
        }
    }

    fun <T : RecyclerView.Adapter<*>> addAdapter(combined: ConcatAdapter, adapter: T, index: Int? = null) {
        // An adapter that is already present is ignored. A null index appends at the end, which is
        // the same as passing adapters.size.
        if (adapter !in combined.adapters) {
            index?.let { combined.addAdapter(it, adapter) } ?: run { combined.addAdapter(combined.adapters.size, adapter) }

        }
    }

    fun scrollToPositionSmoothly(posSection: Int, rv: CarouselRecyclerView) {
        // A smooth scroll needs a finished layout. Until then, a CarouselLayoutListener is
        // registered with the target position so the scroll can happen after layout.
        if (ViewCompat.isLaidOut(rv) && !rv.isLayoutRequested) {
            CenteredSmoothScroller(rv.context).apply { targetPosition = posSection }
                .also { rv.layoutManager?.startSmoothScroll(it) }
        } else {
            rv.addOnLayoutChangeListener(CarouselLayoutListener(posSection, rv))
        }
    }


    /**
     * Sets the adapter only if it differs from the current one,
     * avoiding unnecessary resets of the list
     */
    fun setAdapterIfChanged(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        // Kotlin's != calls equals, so an adapter equal to the current one does not reset the
        // list.
        if (recyclerView.adapter != adapter) {
            recyclerView.adapter = adapter
        }
    }
}
