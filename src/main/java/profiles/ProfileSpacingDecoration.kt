/*
 * Adds spacing to the right of the list's last item only, leaving every other item without an
 * offset.
 */
package profiles

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources2.getDimensionSize
import ro.echo.R

internal class ProfileSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter
        if (adapter == null) {
            return
        }
        val profileSpacing = view.context.getDimensionSize(R.dimen.view_margin_half_regular)
        // With three items, only position 2 gets the margin; earlier items return before outRect
        // is touched.
        if (parent.getChildAdapterPosition(view) != (adapter.itemCount - 1)) {
            return
        }
        outRect.right = profileSpacing
    }
}
