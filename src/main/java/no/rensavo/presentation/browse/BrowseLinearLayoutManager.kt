/*
 * Lays out browse cards in one horizontal row and resets each child's width whenever RecyclerView
 * checks its layout params. On large screens the width is a fixed dimension, and elsewhere it is a
 * share of the screen width.
 */
package no.rensavo.presentation.browse

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.getDimensionSize
import app.resources2.getResBoolean
import app.resources2.getScreenWidth
import ro.echo.R

class BrowseLinearLayoutManager(val context: Context, val itemSize: Int) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        lp?.apply {
            width = if (context.getResBoolean(R.bool.large_screen)) {
                // itemSize 0 picks large and 1 picks medium; any other value, negatives included,
                // falls to small.
                val res = when (itemSize) {
                    0 -> R.dimen.banner_item_large_width
                    1 -> R.dimen.banner_item_medium_width
                    else -> R.dimen.banner_item_small_width
                }
                context.getDimensionSize(res)
            } else {
                val sizeRes = when (itemSize) {
                    0 -> 0.81
                    1 -> 0.69
                    else -> 0.43
                }
                // toInt truncates, so a 1080 px screen with itemSize 1 gives 1080 * 0.69 = 745.2,
                // which becomes 745 px.
                val itemWidth = context.getScreenWidth() * sizeRes
                itemWidth.toInt()
            }
        }
        return lp != null
    }
}
