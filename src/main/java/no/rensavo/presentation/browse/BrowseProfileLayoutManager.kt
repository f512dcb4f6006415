/*
 * Lays out profile browse items in a grid and sets each child's width during the layout-params
 * check. Large screens get a fixed dimension; elsewhere it is 60% of screen width, so 1080 px
 * becomes 648 px.
 */
package no.rensavo.presentation.browse

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.getDimensionSize
import app.resources2.getResBoolean
import app.resources2.getScreenWidth
import ro.echo.R

class BrowseProfileLayoutManager(val context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        lp?.apply {
            width = if (context.getResBoolean(R.bool.large_screen)) {
                context.getDimensionSize(R.dimen.banner_item_profile_width)
            } else {
                (context.getScreenWidth() * 0.6).toInt()
            }
        }
        // The width is already set before this test, so params rejected as not the grid's own type
        // have still been changed.
        return lp is LayoutParams
    }
}
