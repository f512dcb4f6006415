/*
 * Runs on a see-all click: hides the keyboard, saves the query, then opens a lazily built screen
 * for it.
 */
package app.search

import app.presentation.fragment.hideKeyboard
import app.navigation5.LazyScreenFactory
import ui.search.QueryResultHandler

internal class ArtistsSearchAction(
    private val fragment: SearchFragment
) : () -> Unit {
    override fun invoke() {
        fragment.run {
            hideKeyboard()
            // Read once, so saving and navigation see the same text.
            val searchQuery = query
            viewModel.onSaveQuery(searchQuery)
            viewModel.router.navigateTo(LazyScreenFactory(factoryCreator = QueryResultHandler(searchQuery)))
        }
    }
}
