/*
 * Builds the search screen from two RecyclerViews. rvRecentQueries shows a header plus recent
 * queries. rvSearch concatenates release, series and artist sections, each a header adapter over a
 * list adapter. initViews creates and wires every adapter. initObservers connects view model
 * streams to the avatar binder, SearchResultsHandler and SearchStateObserver, which reach back
 * into the fragment's non-private adapters and query. Dragging the results list hides the
 * keyboard; that listener is added in initViews and removed in onDestroyView.
 */
package app.search

import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.actors.ActorsAdapter
import app.autocleared.autoCleared
import app.binding.FragmentSearchBinding
import app.bookshelf.dialog.ReleaseVerticalAdapter
import app.editable.adapters.SeriesAdapter
import app.features.FeatureFlags
import app.presentation.fragment.getAvailableHeight
import app.presentation.fragment.hideKeyboard
import app.lifecycle.observeInLifecycle
import app.listing.DividerItemDecoration
import app.navigation5.NavigationFactory
import profiles.ProfileViewData
import app.search2.SearchQueryAdapter
import ui.layout.insets.applyBottomInsetsPadding
import util.format.DateFormatter
import view.clicks.hide
import view.clicks.setOnDebouncedClick
import view.clicks.show
import app.viewbinding.fragmentViewBinding
import javax.inject.Inject
import no.rensavo.presentation.search.SearchStateObserver
import no.rensavo.presentation.search.SearchViewModel
import ro.echo.R

internal class SearchFragment : BaseSearchFragment() {
    @Inject
    internal lateinit var featureRouter: FeatureFlags

    @Inject
    internal lateinit var dateTimeFormatter: DateFormatter

    val viewModel by viewModels<SearchViewModel>()

    val binding by fragmentViewBinding(FragmentSearchBinding::bind)

    var releaseHeaderAdapter by autoCleared<SectionHeaderAdapter>()
    var actorHeaderAdapter by autoCleared<SectionHeaderAdapter>()
    var seriesHeaderAdapter by autoCleared<SectionHeaderAdapter>()
    var releasesAdapter by autoCleared<ReleaseVerticalAdapter>()
    var actorsAdapter by autoCleared<ActorsAdapter>()
    var seriesAdapter by autoCleared<SeriesAdapter>()
    private var concatAdapter by autoCleared<ConcatAdapter>()
    /**
     * Internal so SearchResultsHandler can toggle the header's wrapHeight and submit recent
     * queries.
     */
    internal var searchQueryAdapter by autoCleared<SearchQueryAdapter>()
    internal var searchQueryHeaderAdapter by autoCleared<SectionHeaderAdapter>()
    private var searchQueryConcatAdapter by autoCleared<ConcatAdapter>()

    /**
     * Read fresh from the search view on every access and trimmed, so "  jazz " yields "jazz".
     */
    internal val query: String
        get() = binding.searchView.getQuery().toString().trim()

    /**
     * Fires only on SCROLL_STATE_DRAGGING, so a touch scroll closes the keyboard, while settling
     * after a fling does not.
     */
    private val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) hideKeyboard()
        }
    }

    /**
     * The listener is a fragment field that outlives each view, so it is detached from rvSearch
     * here, before calling super.
     */
    override fun onDestroyView() {
        with(binding) {
            rvSearch.removeOnScrollListener(recyclerScrollListener)
        }

        super.onDestroyView()
    }

    override fun initViews() {
        // apply the insets padding once the root view is laid out
        binding.root.doOnLayout { view ->
            view.applyBottomInsetsPadding(getAvailableHeight())
        }

        // Avatar taps are debounced and open the home screen through the view model's router.
        binding.profileAvatar.setOnDebouncedClick {
            viewModel.router.openScreen(NavigationFactory.forHome())
        }

        binding.searchView.setOnQueryTextChangeListener(SearchTextListener(this))

        // search view suggestions setup
        searchQueryAdapter = SearchQueryAdapter(binding.searchView::setQuery)
        // Suggestion rows call searchView.setQuery through the method reference above. 104 is also
        // given to this list's DividerItemDecoration, as 101 to 103 are shared with rvSearch's
        // decoration.
        searchQueryHeaderAdapter = SectionHeaderAdapter(R.string.tv_recent_searches, 104)
        // With isolated view types off, child adapters share one view type space and holder pool,
        // so equal type ids must mean interchangeable holders.
        searchQueryConcatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            searchQueryHeaderAdapter,
            searchQueryAdapter
        )
        binding.rvRecentQueries.apply {
            adapter = searchQueryConcatAdapter
            // No item animator, so the header rebind from SearchResultsHandler and list
            // submissions apply without change animations.
            itemAnimator = null
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    104
                )
            )
        }

        // initialize header adapters
        releaseHeaderAdapter = SectionHeaderAdapter(R.string.tv_search_results_audiobooks, 101).apply {
            // ReleasesSearchAction and ArtistsSearchAction hold the fragment and read its query
            // only when clicked.
            onSeeAllClick = ReleasesSearchAction(this@SearchFragment)
        }
        actorHeaderAdapter = SectionHeaderAdapter(R.string.tv_search_results_artists, 102).apply {
            onSeeAllClick = ArtistsSearchAction(this@SearchFragment)
        }
        seriesHeaderAdapter = SectionHeaderAdapter(R.string.tv_search_results_series, 103).apply {
            onSeeAllClick = SeeAllSeriesReference(this@SearchFragment)
        }

        // initialize adapters
        releasesAdapter = ReleaseVerticalAdapter(
            dateTimeFormatter,
            imageLoader,
            featureRouter.bookshelvesEnabled,
            ReleaseDetailsNavigation(this@SearchFragment)
        )

        actorsAdapter = ActorsAdapter(
            ActorDetailsNavigation(viewModel),
            imageLoader,
        )
        seriesAdapter = SeriesAdapter(
            SeriesDetailsNavigation(viewModel),
            imageLoader,
        )

        // configure concat adapter
        concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            releaseHeaderAdapter,
            releasesAdapter,
            seriesHeaderAdapter,
            seriesAdapter,
            actorHeaderAdapter,
            actorsAdapter
        )
        // setup recyclers
        binding.rvSearch.apply {
            // Sections show as releases, series, artists, set by the concatAdapter argument order
            // rather than header creation order.
            adapter = concatAdapter
            addOnScrollListener(recyclerScrollListener)
            itemAnimator = null
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    101,
                    102,
                    103
                )
            )
        }
    }

    /**
     * recentSearches is rendered by bindUserProfile; suggestions feed SearchResultsHandler and
     * view state goes to SearchStateObserver.
     */
    override fun initObservers() {
        observeInLifecycle(viewModel.recentSearches, ::bindUserProfile)
        observeInLifecycle(viewModel.suggestions, SearchResultsHandler(this))
        observeInLifecycle(viewModel.viewStateLiveData, SearchStateObserver(this))
    }

    /**
     * Submitting null empties the three result lists; headers are not touched by this call.
     */
    internal fun resetAdapters() {
        releasesAdapter.submitList(null)
        actorsAdapter.submitList(null)
        seriesAdapter.submitList(null)
    }

    /**
     * A null user hides the avatar; otherwise it is shown and bound, with avatarSizes null when
     * the user has no avatar.
     */
    private fun bindUserProfile(user: ProfileViewData?) {
        with(binding) {
            profileAvatar.run {
                user?.run {
                    show()

                    bindAvatar(
                        imageLoader = imageLoader,
                        avatarSizes = avatar?.image,
                        username = username,
                        color = background
                    )
                } ?: hide()
            }
        }
    }

    internal companion object {
        /**
         * The fully qualified class name, "app.search.SearchFragment".
         */
        val TAG: String = SearchFragment::class.java.name
    }
}
