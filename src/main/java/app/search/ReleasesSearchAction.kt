/*
 * Runs on a see-all click: hides the keyboard, saves the query, then navigates to a releases
 * search fetcher for it.
 */
package app.search

import app.presentation.fragment.hideKeyboard
import app.navigation5.NavigationFactory
import app.releases.ReleasesDestination

internal class ReleasesSearchAction(
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        fragment.run {
            hideKeyboard()
            // The query getter is read twice here, and each read re-trims the current search view
            // text.
            viewModel.onSaveQuery(query)
            val destination =  ReleasesDestination.Search(query)
            viewModel.router.navigateTo(NavigationFactory.forFetcher(destination))
        }
    }
}
