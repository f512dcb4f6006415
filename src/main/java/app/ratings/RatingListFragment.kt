/*
 * Shows the current user's rating card above a paged list of other users' ratings for a release.
 * initViews builds the toolbar, headers, adapters and the click that opens the user's rating for
 * editing. initObservers subscribes to view model streams, and each bind function pushes one
 * stream into a header, the adapter or a progress indicator. The bind functions use adapters
 * created in initViews, so those must exist before any observed value arrives.
 */
package app.ratings

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import app.autocleared.autoClearedValue
import app.content3.Rating as EditRating
import errors.ViewError
import app.lifecycle.observeInViewLifecycle
import app.listing.LoadingIndicatorAdapter
import app.listing.SimpleDividerDecoration
import app.listing.RecyclerViewHelper
import app.model.PageMetadata
import app.model.Rating
import app.navigation5.NavigationFactory
import app.presentation.fragment.BaseFragment
import app.ui.binding.RatingListBinding
import app.viewbinding.fragmentViewBinding
import no.rensavo.presentation.common.view.setVisibleAnimated
import no.rensavo.presentation.ratinglist.RatingListViewModel
import ro.echo.R
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf

class RatingListFragment : RatingListBaseFragment() {

    companion object {

    }

    private val viewModel by viewModels<RatingListViewModel>()

    private val binding by fragmentViewBinding(RatingListBinding::bind)

    private var ratingsAdapter: RatingAdapter by autoClearedValue(this)
    private var loadingIndicatorAdapter: LoadingIndicatorAdapter by autoClearedValue(this)
    private var concatAdapter: ConcatAdapter by autoClearedValue(this)

    override fun initViews() {
        binding.apply {
            // Toolbar
            toolbar.setNavigationOnClickListener { popBackStack() }

            // Headers
            currentUserRatingHeader.title.text = getString(R.string.tv_your_rating_title)
            releaseRatingsHeader.title.text = getString(R.string.tv_other_ratings_title)

            // Rating
            currentUserRating.openDetailsIcon.setVisibleIf(true)

            // RecyclerView
            ratingsAdapter = RatingAdapter(viewModel::fetchPage, RatingIdComparator)
            loadingIndicatorAdapter = LoadingIndicatorAdapter()
            // The concat adapter starts with only the rating rows, so the loading indicator added
            // later always sits after them.
            concatAdapter = ConcatAdapter(ratingsAdapter)
            rvRatings.apply {
                adapter = concatAdapter
                addItemDecoration(SimpleDividerDecoration(requireContext()))
            }

            // Rating Details
            currentUserRating.root.setOnDebouncedClick {
                viewModel.apply {
                    // If the user has no rating yet, the click does nothing.
                    val rating: Rating = ratings.value ?: return@apply
                    // Copies the existing rating id, value and note into an edit-mode rating, so
                    // the release destination receives what the user already entered.
                    val editRating = EditRating.Edit(
                        ratingId = rating.ratingId,
                        rating = rating.value,
                        note = rating.note
                    )
                    val destination = NavigationFactory.forRelease(
                        releaseId = releaseId,
                        rating = editRating
                    )
                    router.navigate(destination)
                }
            }
        }
    }

    override fun initObservers() {
        // This stream carries the current user's single rating, which may be null, while
        // staticObserver.items carries the other users' list.
        observeInViewLifecycle(viewModel.ratings, ::bindUserRating)
        observeInViewLifecycle(viewModel.staticObserver.items, ::bindReleaseRatings)
        observeInViewLifecycle(viewModel.paginator.pageMetadata, ::bindPageMetadata)
        observeInViewLifecycle(viewModel.paginator.firstPageState, ::bindFirstPageLoadingState)
        observeInViewLifecycle(viewModel.paginator.pageState, ::bindPageLoadingState)
        observeInViewLifecycle(viewModel.resultLiveData, ::handleErrorEvent)
    }

    private fun bindUserRating(rating: Rating?) {
        binding.apply {
            // Header
            val headerRoot = currentUserRatingHeader.root
            // The header and the card are hidden together when there is no rating, and the old
            // contents stay bound but out of view.
            headerRoot.setVisibleIf(rating != null)

            // Rating
            currentUserRating.apply {
                root.setVisibleIf(rating != null)
                rating?.let {
                    // Rating
                    val value = it.value
                    ratingView.setRating(value)

                    // Note
                    ratingNoteText.apply {
                        val note = it.note
                        // A whitespace-only note is shown here, whereas the list rows hide it.
                        setVisibleIf(note.isNullOrEmpty().not())
                        text = note
                    }
                }
            }
        }
    }

    private fun bindReleaseRatings(ratings: List<Rating>) {
        // The section header is hidden while the list is empty, for example before the first page
        // arrives.
        binding.releaseRatingsHeader.viewSectionHeader.setVisibleIf(ratings.isNotEmpty())
        ratingsAdapter.submitItems(ratings)
    }

    private fun bindPageMetadata(pageMetadata: PageMetadata) {
        ratingsAdapter.apply {
            // Copies the paginator's state into the adapter; currentPage receives lastItemPosition
            // exactly as given.
            loadMoreEnabled = pageMetadata.moreItemsAvailable
            currentPage = pageMetadata.lastItemPosition
        }
    }

    private fun bindFirstPageLoadingState(isLoading: Boolean) {
        // Only the first page uses this full progress bar; later pages use the row indicator
        // below.
        binding.pbFirstPage.setVisibleAnimated(isLoading)
    }

    private fun bindPageLoadingState(isLoading: Boolean) {
        concatAdapter.apply {
            if (isLoading) {
                // While a further page loads, the indicator row is added after the ratings and
                // removed when loading ends. removeAdapter returns false if the indicator was
                // never added, so a false state alone changes nothing.
                RecyclerViewHelper.addAdapter(this, loadingIndicatorAdapter, null)
            } else {
                removeAdapter(loadingIndicatorAdapter)
            }
        }
    }

    private fun handleErrorEvent(viewError: ViewError) {
        // Errors from the view model are handed to the base fragment's showViewError.
        showViewError(viewError)
    }
}
