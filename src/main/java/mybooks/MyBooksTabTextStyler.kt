/*
 * Stateless tab callback that applies the plain MyBooksFilterTabTextAppearance, in contrast to the
 * Selected style that MyBooksFilterTabSelectedHandler sets.
 */
package mybooks

import com.google.android.material.tabs.TabLayout
import no.rensavo.presentation.common.view.setTabTextAppearance
import ro.echo.R

object MyBooksTabTextStyler : (TabLayout.Tab) -> Unit {
    override fun invoke(tab: TabLayout.Tab) {
        tab.setTabTextAppearance(R.style.MyBooksFilterTabTextAppearance)
    }
}
