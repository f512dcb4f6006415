/*
 * Shows the releases of one release group, which is either a fixed type passed in the fragment
 * arguments or a group the view model loads, with a sorting header, a type filter, a loading
 * indicator and an empty-state placeholder. initViews builds a ConcatAdapter holding the release
 * adapter and later the sorting header, and initObservers relies on those adapters, so initViews
 * has to run first. Sort choices go into the view model's saved state, and the sorting handler's
 * state is kept across recreation through the instance-state bundle. View-model events open an
 * entity-not-found dialog whose result comes back through the fragment result listener.
 */
package releasegroup2

import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.SimpleItemAnimator
import app.autocleared.autoCleared
import app.lifecycle.observeInLifecycle
import app.features.FeatureFlags
import util.format.DateFormatter
import javax.inject.Inject
import app.model.SortType as ReleaseSortType
import app.ui.binding.FragmentReleaseGroupBinding
import app.actiondialog.ActionDialogFragment
import app.content3.ReleaseGroupType
import app.content3.ReleasePlaceholder
import no.rensavo.presentation.common.recyclerview.ReleaseDividerDecoration
import app.listing.SortingOptionsAdapter
import app.listing.RecyclerViewHelper
import no.rensavo.presentation.common.view.SortingOptionsStateHandler
import no.rensavo.presentation.common.view.setAppBarDraggable
import no.rensavo.presentation.release.ReleaseVerticalAdapter
import no.rensavo.presentation.releasegroup.ReleaseGroupViewModel
import ro.echo.R
import app.presentation.fragment.showEntityNotFoundDialog as showEntityNotFoundErrorDialog
import app.viewbinding.fragmentViewBinding
import view.clicks.fadeIn
import view.clicks.fadeOut
import view.clicks.hide
import view.clicks.setVisibleIf
import view.clicks.show

class ReleaseGroupFragment : BaseReleaseGroupFragment() {

    private val binding by fragmentViewBinding(FragmentReleaseGroupBinding::bind)

    private val viewModel: ReleaseGroupViewModel by viewModels()

    @Inject
    lateinit var sortingOptionsStateHandler: SortingOptionsStateHandler

    @Inject
    lateinit var featureRouter: FeatureFlags

    @Inject
    lateinit var dateTimeFormatter: DateFormatter

    private var sortingOptionsAdapter by autoCleared<SortingOptionsAdapter>()

    /**
     * Null when the argument is missing or is not a ReleaseGroupType; null marks a loaded group
     * whose title and description come from viewModel.releaseGroup instead.
     */
    private val releaseGroupType by lazy {
        arguments?.get("release_group_type") as? ReleaseGroupType
    }

    /**
     * Only a known type gets placeholder texts and icon; otherwise the placeholder keeps its
     * layout defaults.
     */
    private val releaseGroupViewData by lazy {
        releaseGroupType?.let { ReleasePlaceholder.forReleaseGroupType(it) }
    }

    private var releaseGroupReleaseAdapter by autoCleared<ReleaseVerticalAdapter>()

    private var concatAdapter by autoCleared<ConcatAdapter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // savedInstanceState is null on first creation and non-null after recreation, with
        // whatever saveState wrote into it.
        sortingOptionsStateHandler.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the sorting handler's state so that onCreate can restore it into a recreated
        // fragment.
        sortingOptionsStateHandler.saveState(outState)
    }

    override fun onPostViewSetup() {
        // Receives the result of the dialog shown from viewModel.events below, reads its button
        // action and applies the positive-button arguments through an EntityNotFoundHandler.
        setFragmentResultListener("entity_not_found_error_dialog") { _, result ->
            (result.get("button_action") as ActionDialogFragment.ButtonAction)
                .applyPositiveArgs(EntityNotFoundHandler(this))
        }
    }

    override fun initViews() {
        // A sort pick is not passed to a view-model method; it is written into the view model's
        // saved state under "sort_type".
        val onSort = { sortType: ReleaseSortType ->
            viewModel.savedState["sort_type"] = sortType
        }
        sortingOptionsAdapter = SortingOptionsAdapter(
            onSort,
            sortingOptionsStateHandler,
            R.menu.release_sorting_menu
        )
        releaseGroupReleaseAdapter = ReleaseVerticalAdapter(
            dateTimeFormatter,
            imageLoader,
            featureRouter.ebooksEnabled,
            viewModel::navigateToReleaseDetails
        )
        // With view types shared rather than isolated, both adapters must use distinct view type
        // ids. The list starts with only the release adapter, and the sorting header is inserted
        // at index 0 once releases arrive.
        concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            releaseGroupReleaseAdapter
        )
        binding.toolbarReleaseGroup.setNavigationOnClickListener(NavigationClickListener(this))
        with(binding.rvReleases) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = concatAdapter
            addItemDecoration(ReleaseDividerDecoration(requireContext(), R.layout.item_sorting_options))
        }
        // Types not listed in the when, such as any future value, keep the layout's default title.
        releaseGroupType?.let { type ->
            val label = when (type) {
                ReleaseGroupType.WANT_TO_READ -> R.string.tv_borrowed_title
                ReleaseGroupType.DOWNLOADED -> R.string.tab_my_books_title_downloaded
                ReleaseGroupType.PURCHASED -> R.string.tab_my_books_title_purchased
                ReleaseGroupType.FINISHED -> R.string.tab_my_books_title_finished
                ReleaseGroupType.REVIEWED -> R.string.tab_my_books_title_reviewed
                else -> null
            }
            label?.let(binding.tvReleaseGroupTitle::setText)
        }
        releaseGroupViewData?.let {
            binding.placeholderReleaseGroup.setTitle(it.title)
            binding.placeholderReleaseGroup.setSubtitle(it.subtitle)
            binding.placeholderReleaseGroup.setIcon(it.icon)
        }
        binding.releaseTypeFilter.setReleaseTypeSelectedListener(viewModel::filterReleases)
    }

    override fun initObservers() {
        // The title is observed only without a fixed type; a fixed type already set its label in
        // initViews.
        if (releaseGroupType == null) {
            observeInLifecycle(viewModel.releaseGroup) { releaseGroup ->
                binding.tvReleaseGroupTitle.text = releaseGroup?.name
                with(binding.tvDescription) {
                    // A null group or a null description hides the description view, and a null
                    // group also clears the title.
                    releaseGroup?.description?.let {
                        show()
                        text = it
                    } ?: hide()
                }
            }
        }

        observeInLifecycle(viewModel.releases) { releases ->
            val isReleasesEmpty = releases.isEmpty()
            with(binding) {
                // An empty list locks the app bar from dragging and swaps the list for the
                // placeholder, for example zero releases shows only the placeholder.
                setAppBarDraggable(appbar, !isReleasesEmpty)
                rvReleases.setVisibleIf(!isReleasesEmpty)
                placeholderReleaseGroup.setVisibleIf(isReleasesEmpty)
            }
            // The sorting options header is only shown above a non-empty list
            if (isReleasesEmpty) {
                concatAdapter.removeAdapter(sortingOptionsAdapter)
            } else {
                RecyclerViewHelper.addAdapter(concatAdapter, sortingOptionsAdapter, 0)
            }
            // The header is added or removed before the list is submitted, so it never sits above
            // an empty list.
            releaseGroupReleaseAdapter.submitList(releases)
        }

        // distinctUntilChanged keeps setFilters from running again when an equal filter list is
        // emitted.
        observeInLifecycle(
            viewModel.filterTypes.distinctUntilChanged(),
            binding.releaseTypeFilter::setFilters
        )

        observeInLifecycle(viewModel.isLoading) {
            with(binding.pbReleaseGroupContent) {
                if (it) fadeIn() else fadeOut()
            }
        }

        // Each event opens the entity-not-found dialog, and its button result is handled by the
        // listener set in onPostViewSetup.
        observeInLifecycle(viewModel.events) { showEntityNotFoundErrorDialog(it) }
        observeInLifecycle(viewModel.resultLiveData) { showViewError(it) }
    }

    companion object
}
