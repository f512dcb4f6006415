/*
 * Shows a paged list of release bundles driven by PaginatedReleasesViewModel, which also acts as
 * the base class's presenter. The adapter gets the date formatter, image loader and ebooks flag,
 * and calls back into the view model to open a release's details or load another page. Search
 * results get a fixed toolbar title; other destinations follow the view model's title.
 */
package app.releases

import androidx.fragment.app.viewModels
import app.features.FeatureFlags
import app.lifecycle.observeInLifecycle
import app.model.ReleaseBundle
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
class PaginatedReleasesFragment: ListFragmentBase<ReleaseBundle, ItemAdapter>() {
    @Inject lateinit var featureRouter: FeatureFlags
    @Inject lateinit var dateTimeFormatter: DateFormatter
    private val viewModel by viewModels<PaginatedReleasesViewModel>()

    /**
     * Read lazily from the "entity_type" argument on its first use, in setupViews.
     */
    private val entityType: ReleasesDestination by lazy { requireArgument("entity_type") }

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * One view model instance backs both the base list and the adapter's callbacks.
     */
    override val presenter: PaginatedPresenter<ReleaseBundle>
        get() = viewModel

    override fun createAdapter(): ItemAdapter {
        return ItemAdapter(
            dateTimeFormatter,
            imageLoader,
            featureRouter.ebooksEnabled,
            viewModel::navigateToReleaseDetails,
            viewModel::loadPage
        )
    }

    override fun setupViews() {
        // Search results get a fixed title; other destinations take it from the view model
        if (entityType is ReleasesDestination.Search) {
            binding.toolbar.setTitle(getString(R.string.tv_search_title))
        } else {
            // Each emitted title, null included, replaces the toolbar title.
            observeInLifecycle(
                viewModel.viewModel.getTitle(),
                onChanged = ::bindTitle,
            )
        }
    }

    private fun bindTitle(title: String?) {
        binding.toolbar.title = title
    }
}
