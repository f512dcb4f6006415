/*
 * Adds marginRes pixels below every item, and above the item at adapter position 0 as well when
 * includeTop is true.
 */
package app.listing

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class TopMarginDecoration(val context: Context, @DimenRes marginRes: Int, val includeTop: Boolean = false) : RecyclerView.ItemDecoration() {

    /**
     * The pixel size is resolved on the first getItemOffsets call and cached after that.
     */
    private val marginSize = lazy { context.resources.getDimensionPixelSize(marginRes) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) = marginSize.run {
        // The top offset is set only for adapter position 0, and only when includeTop is true.
        if (parent.getChildAdapterPosition(view) == 0 && includeTop) outRect.top = value
        outRect.bottom = value
    }
}
