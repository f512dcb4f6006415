/*
 * Backs the paginated list of series found for a search query, and opens a series' details when it
 * is tapped. The query is read from arg_query, a SearchSeriesDataProvider pages the results in
 * viewModelScope and sends errors to handleError, and the PaginatedPresenter base reads those
 * pages through viewModel.
 */
package no.rensavo.presentation.search.series

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.model.Series
import app.navigation3.HomeNavigator
import app.navigation5.NavigationFactory
import app.paginated.PaginatedPresenter
import app.remote.SearchInteractor
import app.viewmodel.base.BaseViewModel
import pagination.SearchSeriesDataProvider

class PaginatedSearchSeriesViewModel(
        router: HomeNavigator,
        interactor: SearchInteractor,
        savedState: SavedStateHandle
) : PaginatedPresenter<Series>(router) {

    /**
     * Built once when the view model is constructed; the as String cast throws if the argument is
     * not a String.
     */
    private val seriesPager =
            SearchSeriesDataProvider(
                    query = savedState.requireArgument("arg_query") as String,
                    interactor = interactor,
                    scope = viewModelScope,
                    onError = ::handleError
            )

    override val viewModel: pagination.PaginatedDataProvider<Series> get() = seriesPager

    /** Opens the details of the series tapped in the list. */
    fun navigateToSeriesDetails(seriesId: String) {
        // The destination is built from the id alone, and router comes from the PaginatedPresenter
        // base.
        router.navigate(NavigationFactory.forSeries(seriesId))
    }
}
