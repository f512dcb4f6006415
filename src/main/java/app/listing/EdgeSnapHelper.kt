/*
 * Snap helper that stops snapping while a linear list shows its first or last item completely, so
 * the list can rest against either edge. In every other case it uses the usual LinearSnapHelper
 * choice.
 */
package app.listing

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class EdgeSnapHelper : LinearSnapHelper() {

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val snapView = if (layoutManager is LinearLayoutManager) {

            val firstVisibleChild = layoutManager.findFirstCompletelyVisibleItemPosition()
            val endView = layoutManager.findLastCompletelyVisibleItemPosition()

            when {

                // Returning null means there is no snap target. When no item is fully visible, the
                // position is NO_POSITION (-1), and the call falls through to the default search.
                firstVisibleChild == 0 -> null
                endView == layoutManager.itemCount - 1 -> null
                else -> super.findSnapView(layoutManager)
            }
        } else {
            super.findSnapView(layoutManager)
        }
        return snapView
    }
}
