/*
 * Shows series search results page by page. The view model acts as the presenter that the
 * paginated base class reads. The adapter gets the view model's navigateToSeriesDetails and
 * loadPage as its callbacks, so both navigation and page loading go back through that one view
 * model.
 */
package app.search.series

import androidx.fragment.app.viewModels
import app.editable.adapters.ReleaseListAdapter
import app.model.Series
import app.paginated.PaginatedItemsFragment
import app.paginated.PaginatedPresenter
import no.rensavo.presentation.search.series.PaginatedSearchSeriesViewModel
import ro.echo.R

class PaginatedSearchSeriesFragment : PaginatedSearchSeriesFragmentBase() {

    /**
     * Created through viewModels(), so it belongs to this fragment and outlives configuration
     * changes.
     */
    private val viewModel: PaginatedSearchSeriesViewModel by viewModels()

    override val presenter: PaginatedPresenter<Series> get() = viewModel

    override fun createAdapter(): ReleaseListAdapter =
        ReleaseListAdapter(
            imageLoader,
            viewModel::navigateToSeriesDetails,
            viewModel::loadPage
        )

    override fun setupViews() {
        val title = getString(R.string.tv_search_title)
        binding.toolbar.setTitle(title)
    }
}
