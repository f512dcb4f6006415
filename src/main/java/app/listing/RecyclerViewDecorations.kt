package app.listing

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import ro.echo.R

/** Adds the list's default item spacing, as RecyclerViewHelper.addDefaultDecoration does. */
fun RecyclerView.addDefaultDecoration(isGrid: Boolean = false, @DimenRes marginDimen: Int = R.dimen.rv_release_item_margin) =
    RecyclerViewHelper.addDefaultDecoration(this, isGrid, marginDimen)
