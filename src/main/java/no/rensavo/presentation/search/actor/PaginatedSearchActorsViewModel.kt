/*
 * Backs the paginated list of actors found for a search query. The query comes from the arg_query
 * saved-state argument, a SearchActorsDataProvider pages results in viewModelScope and sends
 * errors to handleError, and the PaginatedPresenter base reads those pages through viewModel.
 */
package no.rensavo.presentation.search.actor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.model.Actor
import app.navigation3.HomeNavigator
import app.paginated.PaginatedPresenter
import app.remote.SearchInteractor
import app.viewmodel.base.BaseViewModel
import pagination.SearchActorsDataProvider

class PaginatedSearchActorsViewModel(
        router: HomeNavigator,
        interactor: SearchInteractor,
        savedState: SavedStateHandle
) : PaginatedPresenter<Actor>(router) {

    /**
     * The as String cast throws when building the view model if the argument is not a String.
     */
    private val searchPager =
            SearchActorsDataProvider(
                    query = savedState.requireArgument("arg_query") as String,
                    interactor = interactor,
                    scope = viewModelScope,
                    onError = ::handleError
            )

    override val viewModel: pagination.PaginatedDataProvider<Actor> get() = searchPager
}
