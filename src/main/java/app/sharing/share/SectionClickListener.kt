/*
 * Forwards a click on one share row to the adapter's onItemClick with that row's section.
 */
package app.sharing.share

import android.view.View
import app.content3.ShareSection

class SectionClickListener(
    private val adapter: SectionShareAdapter,
    private val item: ShareSection,
) : (View) -> Unit {
    override fun invoke(it: View) {
        adapter.onItemClick(item)
    }
}
