/*
 * Click listener that ignores the clicked view and passes its book's releaseGroupId to the
 * adapter's onItemClick.
 */
package mybooks

import android.view.View
import app.model.ReleaseGroupMetaData

internal class BookActionClickHandler(
    private val owner: HorizontalReleaseGroupAdapter,
    private val book: ReleaseGroupMetaData,
) : (View) -> Unit {

    override fun invoke(view: View) {
        owner.onItemClick(book.releaseGroupId)
    }
}
