/*
 * Click action for "see all" series results. It hides the keyboard and records the current query
 * with the view model. It then navigates to a paginated series search screen that receives the
 * query under "arg_query".
 */
package app.search

import app.search.series.PaginatedSearchSeriesFragment
import app.transition.TransitionInfo
import arguments.putArguments
import arguments.setTransition
import navigation.ScreenCreator
import app.presentation.fragment.hideKeyboard
import app.navigation5.LazyScreenFactory

internal class SeeAllSeriesReference(private val receiver: SearchFragment) : () -> Unit {

    override fun invoke() {
        receiver.hideKeyboard()
        receiver.viewModel.onSaveQuery(receiver.query)
        val query = receiver.query
        val lazyFactory = LazyScreenFactory(factoryCreator = ScreenCreator {
            PaginatedSearchSeriesFragment().setTransition(TransitionInfo()).putArguments("arg_query" to query)
        })
        receiver.viewModel.router.navigate(lazyFactory)
    }
}
