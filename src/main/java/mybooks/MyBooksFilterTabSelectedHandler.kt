/*
 * Handles a selected filter tab. It applies the selected text style, then sets sortState to the
 * releaseTypes entry at the tab's position, so the tab order must match that list.
 */
package mybooks

import com.google.android.material.tabs.TabLayout
import no.rensavo.presentation.common.view.setTabTextAppearance
import ro.echo.R

class MyBooksFilterTabSelectedHandler(val fragment: MyBooksExpandedFragment) : (TabLayout.Tab) -> Unit {
    override fun invoke(tab: TabLayout.Tab) {
        tab.setTabTextAppearance(R.style.MyBooksFilterTabTextAppearanceSelected)
        val viewModel = fragment.viewModel
        viewModel.sortState.value = MyBooksExpandedFragment.releaseTypes[tab.position]
    }
}
