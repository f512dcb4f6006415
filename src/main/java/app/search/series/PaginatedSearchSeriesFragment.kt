package app.search.series

import androidx.fragment.app.viewModels
import app.editable.adapters.ReleaseListAdapter
import app.listing.InfiniteScrollAdapter
import app.paginated.PaginatedItemsFragment
import app.paginated.PaginatedPresenter
import no.rensavo.presentation.search.series.PaginatedSearchSeriesViewModel
import ro.echo.R

class PaginatedSearchSeriesFragment : PaginatedItemsFragment() {

    /**
     * Scoped to this fragment, so presenter and adapter callbacks share one instance.
     */
    private val viewModel: PaginatedSearchSeriesViewModel by viewModels()

    override fun getPresenter(): PaginatedPresenter = viewModel

    /**
     * The adapter calls fetchPage itself to load further pages while scrolling.
     */
    override fun createAdapter(): InfiniteScrollAdapter =
        ReleaseListAdapter(
            imageLoader,
            viewModel::navigateToSeriesDetails,
            viewModel::fetchPage
        )

    override fun setupViews() {
        val title = getString(R.string.tv_search_title)
        binding.toolbar.setTitle(title)
    }
}
