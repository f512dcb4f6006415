/*
 * Shows an editable list of releases for one of three collection kinds (wish list, favorites or
 * finished), picked by a fragment argument that sets the title, the empty-state placeholder and
 * the removal call. initViews builds a ConcatAdapter around the release adapter and wires clicks.
 * The sort options adapter is added to it later, only while the list has items. initObservers then
 * routes view-model streams into the bind methods, which depend on the adapters already created in
 * initViews. Sort and filter choices are not passed to methods; they are written into the view
 * model's savedStateHandle under "sort_type" and "filter_type".
 */
package app.collection.editable

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.ConcatAdapter
import app.content3.ReleasePlaceholder
import app.autocleared.autoCleared as viewBound
import app.features.FeatureFlags
import arguments.setTransition
import arguments.putArguments as withArguments
import app.navigation5.NavigationFactory
import app.presentation.fragment.requireArgument
import app.transition.TransitionInfo
import app.lifecycle.observeInLifecycle
import app.viewbinding.fragmentViewBinding as viewBinding
import app.model.SortType as ReleaseSortType
import no.rensavo.databinding.FragmentEditableReleaseCollectionBinding
import errors.ViewError
import app.listing.DividerItemDecoration
import app.listing.SortingOptionsAdapter
import no.rensavo.presentation.common.view.SortingOptionsStateHandler as ReadingSystem
import no.rensavo.presentation.common.view.setAppBarDraggable
import no.rensavo.presentation.common.view.setVisibleAnimated
import profiles.ProfileViewData
import ro.echo.R
import app.model.ReleaseBundle as EditableReleaseItem
import app.collection.editable.EditableReleaseAdapter as EditableReleaseCollectionAdapter
import no.rensavo.presentation.editable.EditableReleaseCollectionViewModel
import util.format.DateFormatter
import view.clicks.hide
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf
import view.clicks.show

/**
 * Arguments come only from newInstance. The injected lateinit handlers must be assigned before
 * onCreate, because sortingOptionsStateHandler is used there.
 */
class ReleaseCollectionFragment : EditableCollectionFragmentBase() {
    private val viewModel: EditableReleaseCollectionViewModel by viewModels()
    private val binding by viewBinding(FragmentEditableReleaseCollectionBinding::bind)
    var editableReleaseAdapter by viewBound<EditableReleaseCollectionAdapter>()
    private var sortingOptionsAdapter by viewBound<SortingOptionsAdapter>()
    private var concatAdapter by viewBound<ConcatAdapter>()
    /**
     * Lazy, so the argument is read on first use rather than at construction, when no arguments
     * are attached yet. A missing argument makes requireArgument fail at that point.
     */
    private val editableReleaseType by lazy { requireArgument<EditableReleaseType>(EDITABLE_RELEASE_TYPE_EXTRA) }
    /**
     * When true, the toolbar has no navigation icon, its click opens the profile instead of going
     * back, and the profile and navigation observers are registered.
     */
    private val isRootScreen by lazy { requireArgument<Boolean>(IS_ROOT_SCREEN_EXTRA) }
    lateinit var sortingOptionsStateHandler: ReadingSystem
    lateinit var featureRouter: FeatureFlags
    lateinit var dateTimeFormatter: DateFormatter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the selected sort option before initViews hands this handler to
        // SortingOptionsAdapter, so a recreated screen shows the same choice.
        sortingOptionsStateHandler.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the sort selection so that onCreate can restore it after recreation.
        sortingOptionsStateHandler.saveState(outState)
    }

    override fun initViews() {
        if (isRootScreen) {
            binding.toolbar.navigationIcon = null
        }
        sortingOptionsAdapter = SortingOptionsAdapter(
            ::onSort,
            sortingOptionsStateHandler,
            R.menu.release_sorting_menu
        )
        editableReleaseAdapter = EditableReleaseCollectionAdapter(
            dateTimeFormatter,
            imageLoader,
            featureRouter.ebooksEnabled,
            ::navigateToReleaseDetails,
            ::removeFromCollection
        )
        // With isolateViewTypes false, child adapters share view type ids and a view pool, so the
        // two adapters' view types must not collide. Only the release adapter is added here;
        // bindReleases inserts the sorting header.
        concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            editableReleaseAdapter
        )
        binding.profileAvatar.setOnDebouncedClick {
            viewModel.router.navigate(NavigationFactory.myProfile())
        }
        binding.releaseTypeFilter?.apply {
            setReleaseTypeSelectedListener {
                viewModel.savedStateHandle["filter_type"] = it
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            if (isRootScreen) {
                viewModel.showMyProfile()
            } else {
                viewModel.goBack()
            }
        }
        // Switching the checkbox puts rows into or out of edit mode and re-expands the app bar so
        // the header stays visible.
        binding.checkboxEdit.setOnCheckedChangeListener { _, isChecked ->
            editableReleaseAdapter.isEditing = isChecked
            binding.appbar.setExpanded(true)
        }
        binding.tvScreenTitle.setText(
            when (editableReleaseType) {
                EditableReleaseType.WISH_LIST -> R.string.tv_wish_list_title
                EditableReleaseType.FAVORITES -> R.string.tv_favorites_title
                EditableReleaseType.FINISHED -> R.string.tv_finished
            }
        )
        val placeholder = when (editableReleaseType) {
            EditableReleaseType.WISH_LIST -> ReleasePlaceholder.WISHLIST
            EditableReleaseType.FAVORITES -> ReleasePlaceholder.FAVORITE
            EditableReleaseType.FINISHED -> ReleasePlaceholder.FINISHED
        }
        binding.placeholderCollection.apply {
            setIcon(placeholder.icon)
            setTitle(placeholder.title)
            setSubtitle(placeholder.subtitle)
        }
        binding.rvEditableReleases.apply {
            adapter = concatAdapter
            addItemDecoration(DividerItemDecoration(requireContext(), R.layout.item_sorting_options))
            // With no animator, list diffs from submitList are applied without the default change
            // animations.
            itemAnimator = null
        }
    }

    override fun initObservers() {
        if (isRootScreen) {
            observeInLifecycle(viewModel.navigationState, ::handleActiveContainer)
            observeInLifecycle(viewModel.detailState, ::bindUserProfile)
        }
        observeInLifecycle(viewModel.releases, ::bindReleases)
        observeInLifecycle(viewModel.loadingState, ::bindLoadingState)
        // distinctUntilChanged skips emissions equal to the previous one, so the filter chips are
        // rebuilt only when the list really changes. The filter view can be absent from the
        // layout, hence the safe call.
        observeInLifecycle(viewModel.releaseList.distinctUntilChanged()) { releaseList ->
            binding.releaseTypeFilter?.setFilters(releaseList)
        }
        observeInLifecycle(viewModel.resultLiveData, ::handleErrorEvent)
    }

    private fun onSort(sortType: ReleaseSortType) {
        viewModel.savedStateHandle["sort_type"] = sortType
    }

    private fun navigateToReleaseDetails(releaseId: String) {
        viewModel.router.navigateTo(NavigationFactory.forReleaseId(releaseId))
    }

    private fun removeFromCollection(releaseId: String) {
        // Dispatches on the view model's own release type, not on the fragment argument, to pick
        // which collection the id is removed from.
        when (viewModel.releaseType) {
            EditableReleaseType.WISH_LIST -> viewModel.removeReleaseFromWishlist(releaseId = releaseId)
            EditableReleaseType.FAVORITES -> viewModel.removeReleaseFromFavorites(releaseId = releaseId)
            EditableReleaseType.FINISHED -> viewModel.removeReleaseFromFinished(releaseId = releaseId)
        }
    }

    // Reloads the collection when the wishlist container becomes the active one.
    private fun handleActiveContainer(container: String?) {
        // A null or any other container name leaves the list untouched.
        if (container == "Wishlist") {
            viewModel.refreshReleases()
        }
    }

    private fun bindUserProfile(profileViewData: ProfileViewData?) {
        binding.profileAvatar.apply {
            // A null profile hides the avatar; otherwise it is shown and bound, with the image
            // possibly null when there is no avatar.
            if (profileViewData != null) {
                show()
                bindAvatar(
                    imageLoader,
                    profileViewData.avatar?.image,
                    profileViewData.username,
                    profileViewData.background
                )
            } else {
                hide()
            }
        }
    }

    private fun bindReleases(releases: List<EditableReleaseItem>) {
        // For an empty list, the sorting header is removed (removeAdapter just returns false if it
        // is absent), and edit mode is switched off through the checkbox listener. The app bar is
        // also expanded and locked, and the placeholder is shown. For a list of 3 items, the
        // header is put back at position 0 only if missing, so repeated emissions never add it
        // twice.
        val isEmpty = releases.isEmpty()
        setAppBarDraggable(binding.appbar, !isEmpty)
        if (isEmpty) {
            concatAdapter.removeAdapter(sortingOptionsAdapter)
            binding.checkboxEdit.isChecked = false
            binding.appbar.setExpanded(true, true)
        } else {
            if (!concatAdapter.adapters.contains(sortingOptionsAdapter)) {
                concatAdapter.addAdapter(0, sortingOptionsAdapter)
            }
        }
        binding.placeholderCollection.setVisibleIf(isEmpty)
        binding.checkboxEdit.setVisibleIf(!isEmpty)
        // Submitted last, after the header and visibility changes, so the release adapter gets the
        // new list in the same pass.
        editableReleaseAdapter.submitList(releases)
    }

    private fun bindLoadingState(isLoading: Boolean) {
        binding.pbContentLoading.setVisibleAnimated(isLoading)
    }

    private fun handleErrorEvent(error: ViewError) {
        showViewError(error)
    }

    /**
     * TAG is the fully qualified class name.
     */
    companion object Factory {
        val TAG: String = ReleaseCollectionFragment::class.java.name

        private const val EDITABLE_RELEASE_TYPE_EXTRA = "editable_release_type"
        private const val IS_ROOT_SCREEN_EXTRA = "is_root_screen"

        fun newInstance(
            editableReleaseType: EditableReleaseType,
            isRootScreen: Boolean,
            transitionInfo: TransitionInfo
        ) = ReleaseCollectionFragment().apply {
            // Stores the collection kind and root flag that the lazy properties read later; the
            // transition is then set on the same new instance.
            withArguments(
                EDITABLE_RELEASE_TYPE_EXTRA to editableReleaseType,
                IS_ROOT_SCREEN_EXTRA to isRootScreen
            )
            setTransition(transitionInfo)
        }
    }
}
