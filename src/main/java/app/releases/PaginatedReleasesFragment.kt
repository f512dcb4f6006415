package app.releases

import androidx.fragment.app.viewModels
import app.features.FeatureFlags
import app.lifecycle.observeInLifecycle
import app.listing.InfiniteScrollAdapter
import app.listing.ItemAdapter
import app.releases.ListFragmentBase
import app.paginated.PaginatedPresenter
import app.presentation.fragment.requireArgument
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import no.rensavo.presentation.release.paginated.PaginatedReleasesViewModel
import ro.echo.R
import util.format.DateFormatter

@AndroidEntryPoint
class PaginatedReleasesFragment: ListFragmentBase() {
    @Inject lateinit var featureRouter: FeatureFlags
    @Inject lateinit var dateTimeFormatter: DateFormatter
    private val viewModel by viewModels<PaginatedReleasesViewModel>()

    /**
     * Read lazily so the "entity_type" argument is looked up on first use, once the fragment's
     * arguments are in place.
     */
    private val entityType: ReleasesDestination by lazy { requireArgument("entity_type") }

    companion object {
        const val INITIAL_PAGE = 0
    }

    override fun getPresenter(): PaginatedPresenter<*, *> {
        return viewModel
    }

    override fun createAdapter(): InfiniteScrollAdapter<*> {
        // Item taps open release details and page requests go to the view model's fetchPage.
        return ItemAdapter(
            dateTimeFormatter,
            imageLoader,
            featureRouter.isEbooksEnabled,
            viewModel::navigateToReleaseDetails,
            viewModel::fetchPage
        )
    }

    override fun setupViews() {
        // Search results get a fixed title; other destinations take it from the view model
        if (entityType is ReleasesDestination.Search) {
            binding.toolbar.setTitle(getString(R.string.tv_search_title))
        } else {
            // Observing keeps the toolbar in step with later changes to the view model's source.
            observeInLifecycle(
                viewModel.source.liveData(),
                onChanged = ::bindTitle,
            )
        }
    }

    private fun bindTitle(title: String?) {
        // A null title leaves the toolbar with no title text.
        binding.toolbar.title = title
    }
}
