/*
 * Click listener that ignores the view and hands its SectionTab to the adapter's onTabClick.
 */
package mybooks

import android.view.View

internal class ReleaseItemClickHandler(
    private val owner: MyBooksSectionItemAdapter,
    private val release: SectionTab,
) : (View) -> Unit {

    override fun invoke(view: View) {
        owner.onTabClick(release)
    }
}
