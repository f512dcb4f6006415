/*
 * Draws a horizontal line under each visible child of a RecyclerView. The line is skipped when
 * that child or the child after it has a view type in excludedViewTypes. The paint is built once
 * from resources in the constructor and reused on every draw pass. If there is no adapter, nothing
 * is drawn and an error is logged.
 */
package app.listing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.instance.ReaderUtils
import app.resources2.getColorCompat
import ro.echo.R

class DividerItemDecoration(context: Context, vararg val excludedViewTypes: Int) : RecyclerView.ItemDecoration() {

    private val dividerPaint: Paint
    private val spacing: Float

    init {
        val thickness = context.resources.getDimension(R.dimen.divider_thickness_default)
        dividerPaint = Paint().also {
            it.color = context.getColorCompat(R.color.neutrals_background_weak)
            it.strokeWidth = thickness
        }
        spacing = context.resources.getDimension(R.dimen.divider_spacing_default)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The loop runs from childCount - 2 down to 0, so the last visible child never gets a
        // line; with one child or none it does not run. Each line is inset by spacing at both ends
        // of the child: x 0, width 400 and spacing 16 give a line from 16 to 384 at the child's
        // bottom.
        parent.adapter?.let { adapter ->
            for (i in parent.childCount - 2 downTo 0) {
                // always check both children, there may be views without dividers
                val currentChild = parent.getChildAt(i)
                val currentType = adapter.getItemViewType(parent.getChildAdapterPosition(currentChild))
                val existsInExclusionList = currentType in excludedViewTypes

                // Despite its name, nextType is a Boolean that is true when the following child's
                // type is excluded; a missing child counts as not excluded.
                val nextType = parent.getChildAt(i + 1)?.let { child ->
                    adapter.getItemViewType(parent.getChildAdapterPosition(child)) in excludedViewTypes
                } ?: false

                if (!existsInExclusionList && !nextType) {
                    val padstart = currentChild.x + spacing
                    val padEnd = currentChild.x + currentChild.width - spacing
                    canvas.drawLine(padstart, currentChild.bottom.toFloat(), padEnd, currentChild.bottom.toFloat(), dividerPaint)
                }
            }
        } ?: ReaderUtils.logError(this) { "Unable to draw decoration. Adapter is missing" }
    }
}
