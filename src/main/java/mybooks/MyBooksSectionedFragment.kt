/*
 * Shows the My Books screen as one RecyclerView whose ConcatAdapter starts with a recent-releases
 * row and the section entries. A bookshelves header is appended later, followed by either a
 * placeholder or the bookshelf list. initViews builds every adapter and wires the list, then
 * initObservers binds the view-model streams to those adapters and views, so the two must run in
 * that order. Content loading starts only when the current route names this tab, and the running
 * job is kept on the view model so loads do not overlap. Section taps and release actions go to
 * the view model's router or actions, and the answer to the wifi-only streaming dialog comes back
 * through a fragment result listener.
 */
package mybooks

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import app.autocleared.AutoClearedValue
import app.presentation.fragment.showOfflineAccessError
import app.presentation.fragment.showOnlineAccessError
import app.presentation.fragment.showStreamOnlyOnWifiDialog as showWifiOnlyDialog
import app.model.ReleaseBundle
import errors.ViewError
import app.model.ReleaseGroupMetaData
import databinding.FragmentMyBooksSectionedBinding
import elvitec.ElviTecFragment
import app.actiondialog.ActionDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lifecycle.observeInLifecycle
import app.content3.ReleaseGroupType as CollectionType
import app.navigation5.LazyScreenFactory
import app.navigation5.NavigationFactory
import no.rensavo.presentation.common.view.setProgressVisible as setLoadingVisible
import no.rensavo.presentation.mybooks.MyBooksSectionedViewModel
import app.listing.ScrollOffsetStore
import app.listing.SectionHeaderAdapter
import app.listing.RecyclerViewHelper
import ro.echo.R
import profiles.ProfileViewData
import app.resources2.getDimensionSize
import app.resources2.getFloatDimension
import app.resources2.getIntegerRes
import app.resources2.getResBoolean
import app.resources2.screenWidth
import app.viewbinding.fragmentViewBinding
import view.clicks.gone
import view.clicks.setOnDebouncedClick as setOnSingleClickListener
import view.clicks.setTextOrHide
import view.clicks.setVisible
import view.clicks.visible

class MyBooksSectionedFragment : MyBooksSectionedFragmentBase(
) {

    companion object {
        /**
         * Fully qualified class name, usable as a fragment tag.
         */
        val TAG: String = MyBooksSectionedFragment::class.java.name
    }

    val viewModel by viewModels<MyBooksSectionedViewModel>()
    private val binding by fragmentViewBinding(FragmentMyBooksSectionedBinding::bind)
    /**
     * Must be assigned before onCreate runs, because onCreate restores it from the saved bundle;
     * reading it earlier throws UninitializedPropertyAccessException. The same instance is handed
     * to the recent-releases adapter.
     */
    lateinit var positionHandler: ScrollOffsetStore

    /**
     * These six adapters are held through AutoClearedValue bound to this fragment, and initViews
     * assigns all of them, so nothing may read them before initViews has run.
     */
    private var screenContentAdapter: ConcatAdapter by AutoClearedValue(this)
    private var sectionItemAdapter: MyBooksSectionItemAdapter by AutoClearedValue(this)
    private var recentReleasesSectionAdapter: RecentReleasesSectionAdapter by AutoClearedValue(this)
    private var bookshelvesHeaderAdapter: SectionHeaderAdapter by AutoClearedValue(this)
    private var bookshelvesPlaceholderAdapter: PlaceholderAdapter by AutoClearedValue(this)
    private var bookshelvesAdapter: VerticalReleaseGroupAdapter by AutoClearedValue(this)

    /**
     * Computed on first use and then cached for this fragment instance, so it needs an attached
     * context at that moment. Large screens take a fixed dimension; otherwise the screen width is
     * scaled and truncated by toInt, e.g. 1080 × 0.3 = 324.
     */
    private val releaseSize by lazy {
        requireContext().run {
            if (getResBoolean(R.bool.large_screen)) {
                getDimensionSize(R.dimen.iv_release_size_default)
            } else {
                (screenWidth * getFloatDimension()).toInt()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores saved scroll offsets before any view is built; on a first launch the bundle is
        // null and is passed through as is.
        positionHandler.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the scroll offsets into the outgoing bundle so that onCreate can restore them
        // after recreation.
        positionHandler.saveState(outState)
    }

    override fun onPostViewSetup() {
        // Results under this key carry the pressed button as a ButtonAction. The cast throws if
        // that entry is missing or of another type, and the positive case is handled by a
        // StreamOnlyOnWifiActionHandler given this fragment.
        setFragmentResultListener("stream_only_on_wifi_dialog") { _, result ->
            val buttonAction = result.get("button_action") as ActionDialogFragment.ButtonAction
            buttonAction.applyPositiveArgs(StreamOnlyOnWifiActionHandler(this))
        }
    }

    override fun initViews() {
        recentReleasesSectionAdapter = RecentReleasesSectionAdapter(
            imageLoader,
            positionHandler,
            inflater = layoutInflater,
            configuration = RecentReleasesSectionAdapter.ItemConfiguration(
                defaultItemSize = releaseSize,
                onItemClick = viewModel::navigateToReleaseDetails,
                onItemActionClick = ::performReleaseAction
            ),
            placeholderItemCount = requireContext().getIntegerRes(R.integer.rv_release_placeholder_count),
        )

        sectionItemAdapter = MyBooksSectionItemAdapter(
            layoutInflater,
            ::onSectionSelected
        )

        // Setup bookshelves list adapters
        bookshelvesHeaderAdapter = SectionHeaderAdapter(
            headerPadding = SectionHeaderAdapter.HeaderPadding(
                top = resources.getDimensionPixelSize(R.dimen.tv_bookshelves_header_padding_top),
                bottom = resources.getDimensionPixelSize(R.dimen.tv_bookshelves_header_padding_bottom)
            )
        ).apply {
            // The header owns a single row at position 0, so after the title is turned on, only
            // that row is refreshed.
            titleVisible = true
            notifyItemRangeChanged(0, 1)
        }
        bookshelvesPlaceholderAdapter = PlaceholderAdapter(inflater = layoutInflater)
        // Built now, but attached to the list only when bindBookshelves receives data.
        bookshelvesAdapter = VerticalReleaseGroupAdapter(
            inflater = layoutInflater,
            imageLoader = imageLoader,
            onItemClick = viewModel::navigateToBookshelfDetails
        )

        // Initialize main content list concat adapter
        screenContentAdapter = ConcatAdapter(
            recentReleasesSectionAdapter,
            sectionItemAdapter
        )

        with(binding) {
            // The settings button and the avatar lead to the same destination, and bindUserProfile
            // shows exactly one of them at a time.
            btSettings.setOnSingleClickListener {
                viewModel.router.navigate(NavigationFactory.forHome())
            }
            profileAvatar.setOnSingleClickListener {
                viewModel.router.navigate(NavigationFactory.forHome())
            }

            rvContent.adapter = screenContentAdapter
            // With no item animator, the notifyItemRangeChanged calls used for rebinding update
            // rows in place, without the default change cross-fade.
            rvContent.itemAnimator = null

        }
    }

    override fun initObservers() {
        // Bound references such as sectionItemAdapter::submitBorrowedCount capture the adapter
        // instance at the moment this runs, which is why initViews must have assigned the adapters
        // first.
        observeInLifecycle(viewModel.currentRoute, ::handleActiveContainer)
        observeInLifecycle(viewModel.pendingCount, sectionItemAdapter::submitBorrowedCount)
        observeInLifecycle(viewModel.readingCount, sectionItemAdapter::submitFavoritesCount)
        observeInLifecycle(viewModel.finishedCount, sectionItemAdapter::submitDownloadedCount)
        observeInLifecycle(viewModel.wishlistCount, sectionItemAdapter::submitFinishedCount)
        observeInLifecycle(viewModel.downloadCount, sectionItemAdapter::submitReviewedCount)
        observeInLifecycle(viewModel.highlightCount, sectionItemAdapter::submitPurchasedCount)
        observeInLifecycle(viewModel.isBooksEnabled, sectionItemAdapter::submitBorrowedAccessibility)
        observeInLifecycle(viewModel.isNotificationsEnabled, sectionItemAdapter::submitFavoritesAccessibility)
        observeInLifecycle(viewModel.isSubscriptionEnabled, sectionItemAdapter::submitPurchasedAccessibility)
        observeInLifecycle(viewModel.recentReleases, ::bindRecentReleases)
        observeInLifecycle(viewModel.selectedBook, ::bindUserProfile)
        observeInLifecycle(viewModel.confirmStreamRequest, recentReleasesSectionAdapter::submitActiveRelease)
        observeInLifecycle(viewModel.isLoading, ::bindLoadingState)
        observeInLifecycle(viewModel.books, ::bindBookshelves)
        observeInLifecycle(viewModel.unreadCount, ::bindCredits)
        observeInLifecycle(viewModel.resultLiveData, ::handleErrorEvent)
        // Each play request carries a release id and opens the wifi-only dialog for that release.
        observeInLifecycle(viewModel.playRequests, ::showStreamOnlyOnWifiDialog)
        // The event values themselves are ignored; each emission just shows the matching access
        // error.
        observeInLifecycle(viewModel.offlineEvent) { showOfflineAccessError(true) }
        observeInLifecycle(viewModel.premiumRequiredEvent) { showOnlineAccessError(true) }
    }

    // Starts loading the content when this tab becomes active, unless a load is still running
    private fun handleActiveContainer(activeContainer: String?) {
        // Exact string match, so any other route, null included, leaves loading untouched.
        if (activeContainer == "My Books") {
            val sectionedViewModel = viewModel
            // The job lives on the view model, not on the fragment, so it outlives view
            // recreation. Null means no load has started and an active job is left alone. A
            // finished or cancelled job lets a new load start, so each return to this tab reloads.
            val job = sectionedViewModel.state
            if (job == null || !job.isActive) {
                // The load runs on the IO dispatcher inside viewModelScope, so it is cancelled
                // with the view model rather than with this fragment.
                sectionedViewModel.state = sectionedViewModel.viewModelScope.launch(Dispatchers.IO) {
                    sectionedViewModel.loadContent()
                }
            }
        }
    }

    /**
     * Only the release's id and type reach the view model; the rest of the bundle is not used
     * here.
     */
    private fun performReleaseAction(releaseBundle: ReleaseBundle) {
        val release = releaseBundle.release
        viewModel.performReleaseAction(release.id, release.type)
    }

    private fun onSectionSelected(section: SectionTab) {
        when (section) {
            is SectionTab.DownloadedTab ->
                viewModel.router.navigate(NavigationFactory.forCollection(CollectionType.DOWNLOADED))
            is SectionTab.PurchasedTab -> {
                // Signed-out users are sent to sign-in first, so the external catalogue is reached
                // only when a user is present and the feature is enabled.
                val command = if (viewModel.userState.value == null) {
                    NavigationFactory.forSignIn()
                } else if (viewModel.featureRouter.elviTecEnabled) {
                    // With the external catalogue, its purchases (or the box to link its account).
                    LazyScreenFactory { ElviTecFragment() }
                } else {
                    NavigationFactory.forCollection(CollectionType.PURCHASED)
                }
                viewModel.router.navigate(command)
            }
            is SectionTab.FinishedTab ->
                viewModel.router.navigate(NavigationFactory.forFinished())
            is SectionTab.ReviewedTab ->
                viewModel.router.navigate(NavigationFactory.forCollection(CollectionType.REVIEWED))
            is SectionTab.BorrowedTab ->
                viewModel.router.navigate(NavigationFactory.forCollection(CollectionType.WANT_TO_READ))
            is SectionTab.FavoritesTab ->
                viewModel.router.navigate(NavigationFactory.forFavorites())
        }
    }

    private fun bindRecentReleases(releases: List<ReleaseBundle>) {
        // The whole section is one row at position 0, so a new list is shown by refreshing that
        // single row.
        recentReleasesSectionAdapter.releases = releases
        recentReleasesSectionAdapter.notifyItemRangeChanged(0, 1)
    }

    private fun bindUserProfile(profile: ProfileViewData?) {
        with(binding) {
            btSettings.setVisible(profile == null)
            if (profile != null) {
                profileAvatar.visible()
                profileAvatar.bindAvatar(imageLoader, profile.avatar?.image, profile.username, profile.background)
            } else {
                profileAvatar.gone()
            }
        }
    }

    private fun bindLoadingState(isLoading: Boolean) {
        binding.pbContentLoading.setLoadingVisible(isLoading)
    }

    private fun bindBookshelves(bookshelves: List<ReleaseGroupMetaData>) {
        val contentAdapter = screenContentAdapter
        // Runs on every emission, and the header is attached before either content adapter.
        RecyclerViewHelper.addAdapter(contentAdapter, bookshelvesHeaderAdapter, null)
        if (bookshelves.isEmpty()) {
            // Empty input swaps the list for the placeholder. ConcatAdapter.removeAdapter returns
            // false and changes nothing when the adapter is not attached, so repeated emissions of
            // the same kind do not disturb the list.
            contentAdapter.removeAdapter(bookshelvesAdapter)
            RecyclerViewHelper.addAdapter(contentAdapter, bookshelvesPlaceholderAdapter, null)
        } else {
            contentAdapter.removeAdapter(bookshelvesPlaceholderAdapter)
            RecyclerViewHelper.addAdapter(contentAdapter, bookshelvesAdapter, null)
        }
        // The list is submitted even when it is empty, so the detached adapter holds no stale
        // shelves when a later non-empty emission reattaches it.
        bookshelvesAdapter.submitList(bookshelves)
    }

    private fun bindCredits(credits: Int?) {
        // A null count passes null text, while a value such as 12 passes "12".
        setTextOrHide(binding.tvCredits, credits?.toString())
    }

    private fun handleErrorEvent(error: ViewError) {
        showViewError(error)
    }

    private fun showStreamOnlyOnWifiDialog(releaseId: String) {
        // The release id travels in the dialog arguments under release_id. Results under
        // stream_only_on_wifi_dialog are handled by the listener set in onPostViewSetup.
        showWifiOnlyDialog(args = bundleOf("release_id" to releaseId))
    }

}
