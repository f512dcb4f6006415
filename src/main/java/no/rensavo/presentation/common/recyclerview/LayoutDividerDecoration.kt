package no.rensavo.presentation.common.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ro.echo.R

/**
 * A line under each row, as app.listing.SimpleDividerDecoration draws it, except under rows whose
 * view type (the adapters here use the layout id) is one of [skippedLayouts], such as a sorting
 * header above a list.
 */
open class LayoutDividerDecoration(
    context: Context,
    private val skippedLayouts: IntArray,
) : RecyclerView.ItemDecoration() {

    private val thickness: Float = context.resources.getDimension(R.dimen.divider_thickness_default)
    private val insetStart: Float = context.resources.getDimension(R.dimen.divider_spacing_default)
    private val dividerPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.neutrals_background_weak)
        strokeWidth = thickness
    }

    private fun isSkipped(parent: RecyclerView, view: View): Boolean {
        val holder = parent.getChildViewHolder(view) ?: return false
        return holder.itemViewType in skippedLayouts
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = if (isSkipped(parent, view)) 0 else thickness.toInt()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The last visible row gets no line.
        for (index in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(index)
            if (isSkipped(parent, child)) continue
            val y = child.bottom + thickness / 2
            canvas.drawLine(insetStart, y, parent.width - insetStart, y, dividerPaint)
        }
    }
}

/** The divider of the release lists, skipping the one header layout they start with. */
class ReleaseDividerDecoration(context: Context, skippedLayout: Int) :
    LayoutDividerDecoration(context, intArrayOf(skippedLayout))
