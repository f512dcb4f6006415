/*
 * Lays out release items in a horizontal row and sets each item's width while its layout params
 * are checked. Large screens get a fixed dimension, and others get widthRatio times the screen
 * width.
 */
package no.rensavo.presentation.release

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.getDimensionSize
import app.resources2.getResBoolean
import app.resources2.getScreenWidth
import ro.echo.R

class SquareReleaseLayoutManager(
    val context: Context,
    val widthRatio: Float,
    val autoMeasure: Boolean
) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    override fun isAutoMeasureEnabled(): Boolean = autoMeasure

    /**
     * The width is written as a side effect of this check. For example, a 1080 px screen with
     * widthRatio 0.4 gives 432 px after toInt truncation. Null params are left alone, and the
     * method returns false.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        // Large screens use a fixed item width, others a share of the screen width.
        lp?.run {
            width =
                if (context.getResBoolean(R.bool.large_screen)) context.getDimensionSize(R.dimen.iv_release_size_default)
                else (context.getScreenWidth() * widthRatio).toInt()
        }
        return lp != null
    }
}
