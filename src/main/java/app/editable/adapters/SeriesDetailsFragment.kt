/*
 * Shows a series page with a toolbar, a title, an optional description and a release list. The
 * list runs through a ConcatAdapter that gains a see-all row once episodes arrive. initViews
 * builds the adapters and the list, and initObservers binds view model data to them, so initViews
 * must have run before episodes are delivered. The expanded text keys in textStateHandler are
 * written to the saved state bundle and read back in onCreate. Tapping a release or the see-all
 * row navigates through the view model's router.
 */
package app.editable.adapters

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import app.autocleared.autoCleared
import app.bookshelf.dialog.VerticalReleaseAdapter
import app.collections.OrderedSetHolder
import app.features.FeatureFlags
import app.lifecycle.observeInLifecycle
import app.listing.DividerItemDecoration
import app.navigation5.NavigationFactory
import app.releases.ReleasesDestination
import app.viewbinding.fragmentViewBinding
import javax.inject.Inject
import app.ui.binding.FragmentSeriesDetailsBinding
import no.rensavo.presentation.series.SeriesDetailsViewModel
import ro.echo.R
import util.format.DateFormatter
import view.clicks.fadeIn
import view.clicks.fadeOut
import view.clicks.hide
import view.clicks.show

class SeriesDetailsFragment : SeriesDetailsFragmentBase() {

    @Inject
    lateinit var featureRouter: FeatureFlags

    @Inject
    lateinit var dateTimeFormatter: DateFormatter

    @Inject
    lateinit var textStateHandler: OrderedSetHolder

    val viewModel: SeriesDetailsViewModel by viewModels()

    private val binding by fragmentViewBinding(FragmentSeriesDetailsBinding::bind)

    internal var seriesReleaseAdapter: VerticalReleaseAdapter by autoCleared()
    internal var seeAllReleasesAdapter: SeeAllReleasesAdapter by autoCleared()
    internal var concatAdapter: ConcatAdapter by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On restore the shared set is cleared, then refilled from the bundle, so it holds just
        // the saved keys; on first creation it is left as it is.
        val expandedSet = textStateHandler.items
        savedInstanceState?.let {
            expandedSet.clear()
            it.getStringArrayList(ELLIPSIZE_TEXT_EXPANDED_ITEMS_KEY)?.let { list ->
                expandedSet.addAll(list)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val list = ArrayList<String>()
        // Bundle stores an ArrayList, so the set is copied into one in its iteration order; the
        // cast reads every item as a String.
        @Suppress("UNCHECKED_CAST") (textStateHandler.items as Set<String>).toCollection(list)
        outState.putStringArrayList(ELLIPSIZE_TEXT_EXPANDED_ITEMS_KEY, list)
    }

    override fun initViews() {
        seriesReleaseAdapter = VerticalReleaseAdapter(
            dateTimeFormatter,
            imageLoader,
            featureRouter.ebooksEnabled
        ) { releaseId ->
            viewModel.router.navigate(NavigationFactory.forReleaseId(releaseId))
        }

        seeAllReleasesAdapter = SeeAllReleasesAdapter {
            viewModel.router.navigate(
                NavigationFactory.forFetcher(
                    ReleasesDestination.Series(
                        viewModel.seriesId
                    )
                )
            )
        }

        // With view types not isolated, the concat adapter passes child view type values through
        // unchanged, so both child adapters must use distinct values for different rows.
        val adapterConfig = ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
        // Starts with the release adapter alone; the see-all adapter is appended later by
        // ConcatAdapterBinder.
        concatAdapter = ConcatAdapter(
            adapterConfig,
            seriesReleaseAdapter
        )

        binding.toolbarSeries.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        binding.rvReleases.run {
            adapter = concatAdapter
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(), *intArrayOf(
                        R.layout.item_see_all_releases,
                        R.layout.item_section_header_simple
                    )
                )
            )
            // No item animations run when lists are submitted or when the see-all row is appended.
            itemAnimator = null
        }
    }

    override fun initObservers() {
        observeInLifecycle(viewModel.isLoading) { isLoading ->
            if (isLoading) binding.pbSeriesContent.fadeIn() else binding.pbSeriesContent.fadeOut()
        }

        observeInLifecycle(viewModel.series) {
            // A null series leaves the title and description as they were.
            if (it != null) {
                binding.tvSeriesTitle.text = it.name
                it.description?.let { desc ->
                    binding.tvSeriesDescription.show()
                    binding.tvSeriesDescription.text = desc
                } ?: run {
                    binding.tvSeriesDescription.hide()
                }
            }
        }

        observeInLifecycle(viewModel.episodes) { releases ->
            seriesReleaseAdapter.submitList(releases) {
                // Runs after the list is applied, which may be after the page's view (and its adapters) went; an empty list never gets the see-all row.
                if (releases.isNotEmpty() && view != null) ConcatAdapterBinder(this).invoke()
            }
        }

        // Each posted result is handed to showViewError.
        observeInLifecycle(viewModel.resultLiveData) {
            showViewError(it)
        }
    }

    companion object {
        private const val ELLIPSIZE_TEXT_EXPANDED_ITEMS_KEY = "ellipsize_text_expanded_items"
    }
}
