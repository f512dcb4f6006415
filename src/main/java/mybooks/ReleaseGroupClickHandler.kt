/*
 * Per-item click listener set by VerticalReleaseGroupAdapter that forwards the item's
 * releaseGroupId to that adapter's onItemClick.
 */
package mybooks

import android.view.View
import app.model.ReleaseGroupMetaData

class ReleaseGroupClickHandler(
    val adapter: VerticalReleaseGroupAdapter,
    val item: ReleaseGroupMetaData,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onItemClick(item.releaseGroupId)
    }
}
