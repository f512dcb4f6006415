/*
 * Wraps a view click as a call to the adapter's onItemClick with the fixed item.
 */
package app.browse

import android.view.View
import app.content3.BrowseItemViewData

class ItemClickAction(
    private val itemClickListener: ImageProfileAdapter,
    private val item: BrowseItemViewData
) : Function1<View, Unit> {
    override fun invoke(view: View) = itemClickListener.onItemClick(item)
}
