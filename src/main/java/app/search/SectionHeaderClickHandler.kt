/*
 * Forwards a tap on the header's action view to the adapter's onSeeAllClick, and does nothing
 * while that is null.
 */
package app.search

import android.view.View

class SectionHeaderClickHandler(private val adapter: SectionHeaderAdapter) : (View) -> Unit {
    override fun invoke(receiver: View) {
        adapter.onSeeAllClick?.let { callback ->
            callback.invoke()
        }
    }
}
