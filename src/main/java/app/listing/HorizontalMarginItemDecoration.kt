/*
 * Adds a left gap before each item, optionally skipping the first item, and a right gap after the
 * last item only when includeEnd is set.
 */
package app.listing

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class HorizontalMarginItemDecoration(
    private val context: Context,
    @DimenRes marginResId: Int,
    private val includeStart: Boolean,
    private val includeEnd: Boolean
) : RecyclerView.ItemDecoration() {

    val marginPx: Int by lazy {
        context.resources.getDimensionPixelSize(marginResId)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        // Example: three items, includeStart false, includeEnd true: item 0 gets left 0, items 1
        // and 2 get marginPx, and item 2 also gets marginPx on the right.
        outRect.left = if (itemPosition == 0 && !includeStart) {
            0
        } else {
            marginPx
        }
        if (itemPosition == (itemCount - 1) && includeEnd) {
            outRect.right = marginPx
        }
    }
}
