package app.search

import app.callbacks.PlayerCallback
import app.presentation.fragment.hideKeyboard
import app.navigation5.LazyScreenFactory

/**
 * Hides the keyboard and saves the query before leaving the search screen.
 */
class SeeAllSeriesReference(private val receiver: SearchFragment) : () -> Unit {

    override fun invoke() {
        hideKeyboard(receiver)
        receiver.viewModel.onSaveQuery(receiver.query)
        // The current query is passed to the next screen.
        val lazyFactory = LazyScreenFactory(query = PlayerCallback(receiver.query))
        receiver.viewModel.router.navigate(lazyFactory)
    }
}
