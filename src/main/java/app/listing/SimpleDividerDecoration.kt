/*
 * Draws a line at the bottom of visible children, inset by insetStart from both edges of the
 * parent. The two fixed flags make it skip the last child and draw under the first. getItemOffsets
 * reserves space of thickness above each item except the first, but only when insetStart is zero.
 */
package app.listing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ro.echo.R

class SimpleDividerDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    private val thickness: Float
    private val dividerPaint: Paint
    private val insetStart: Float
    /**
     * Both flags are fixed vals, so this behaviour cannot be changed from outside.
     */
    private val drawLastDivider: Boolean = false
    private val drawFirstDivider: Boolean = true

    init {
        insetStart = context.resources.getDimension(R.dimen.divider_spacing_default)
        thickness = context.resources.getDimension(R.dimen.divider_thickness_default)
        dividerPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.neutrals_background_weak)
            strokeWidth = thickness
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // only for sections without inset start
        if (parent.getChildAdapterPosition(view) == 0 || insetStart != 0.0f) {
            // The top offset is 0 for adapter position 0 or whenever insetStart is nonzero.
            // Otherwise it is thickness cut to an int: with insetStart 0 and thickness 1.5, the
            // top offset is 1.
            outRect.top = 0
        } else {
            outRect.top = thickness.toInt()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With 5 children and drawLastDivider false, indices 0 to 3 get lines.
        val childCount = if (drawLastDivider) parent.childCount else parent.childCount - 1
        (0 until childCount).forEach { index ->
            if (index != 0 || drawFirstDivider) {
                val currentChild = parent.getChildAt(index)
                // The line spans the parent's width minus insetStart on each side, not the child's
                // own bounds.
                canvas.drawLine(insetStart, currentChild.bottom.toFloat(), parent.width - insetStart, currentChild.bottom.toFloat(), dividerPaint)
            }
        }
    }
}
