/*
 * Shows the screen for a finished release: its cover, title and author, a rating form or the
 * user's saved rating, the next release in its series, three horizontal rows of other releases,
 * and a button to remove the download. setupViews builds the three row adapters and wires the
 * click handlers, and observeViewModel connects each view model stream to one bind method that
 * updates only its own views. positionHandler holds the scroll offsets of the rows under keys 0, 1
 * and 2; it is restored in onCreate, saved in onSaveInstanceState, and reapplied each time
 * bindReleases submits a list. Removing a download goes through an ActionDialogFragment whose
 * result returns through the listener registered in registerResultListeners.
 */
package app.release.finish

import android.os.Bundle
import android.text.format.Formatter
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.autocleared.autoCleared
import app.listing.ScrollOffsetStore
import arguments.putArguments as withArguments
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentReleaseFinishBinding
import app.actiondialog.ActionDialogFragment
import app.actiondialog.ActionDialogParams
import app.features.FeatureFlags
import app.presentation.fragment.hideKeyboard
import app.presentation.fragment.getAvailableHeight
import app.presentation.fragment.showOfflineAccessError
import app.presentation.fragment.showOnlineAccessError
import app.presentation.fragment.showStreamOnlyOnWifiDialog
import ui.layout.insets.applyBottomInsetsPadding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listing.ScrollOffsetRecorder
import app.listing.addDefaultDecoration
import app.lifecycle.observeInLifecycle
import app.resources2.createLocalizedContext as withAppLocale
import app.model.ReleaseAvailability as NextReleaseAvailability
import app.model.Rating
import app.model.ReleaseBundle
import app.model.DownloadStatus as ReleaseDownloadStatus
import app.model.isOfflineAccessEnabled
import app.model.isOnlineAccessAvailable
import app.navigation5.NavigationFactory
import no.rensavo.presentation.common.view.ReleaseCoverView
import no.rensavo.presentation.common.view.setVisibleAnimated
import no.rensavo.presentation.release.finish.ReleaseFinishViewModel
import app.content3.Rating as RatingMode
import release.ReleaseHorizontalAdapter
import app.bookshelf.dialog.ReleaseLayoutHelper
import ro.echo.R
import util.format.DateFormatter
import app.viewbinding.fragmentViewBinding
import view.clicks.hide
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf

/**
 * Fragment to display the Release Finish screen.
 */
@AndroidEntryPoint
class ReleaseFinishFragment : ReleaseBaseFragment() {
    /** ViewModel, scoped to this fragment. */
    val viewModel by viewModels<ReleaseFinishViewModel>()

    private val binding by fragmentViewBinding(FragmentReleaseFinishBinding::bind)

    /**
     * One adapter per row, each made by createAdapter. The same instance is attached to its
     * RecyclerView in setupRecyclerView and is later reached again through view.adapter in
     * bindReleases.
     */
    private var seriesReleasesAdapter by autoCleared<ReleaseHorizontalAdapter>()
    private var authorTopReleasesAdapter by autoCleared<ReleaseHorizontalAdapter>()
    private var relatedReleasesAdapter by autoCleared<ReleaseHorizontalAdapter>()

    /**
     * Read for ebooksEnabled when the adapters are created and when the next release is bound.
     */
    @Inject
    lateinit var featureRouter: FeatureFlags

    @Inject
    lateinit var dateTimeFormatter: DateFormatter

    /**
     * Shared by all three rows, which are told apart by row index: 0 for series, 1 for author and
     * 2 for related releases.
     */
    @Inject
    lateinit var positionHandler: ScrollOffsetStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restored in onCreate, which runs before the view is created, so the saved offsets are in
        // place before bindReleases first scrolls a row.
        positionHandler.restoreState(savedInstanceState)
    }

    override fun onResume() {
        // Dismisses any keyboard left open, for example by the review field, each time the screen
        // returns to the foreground.
        hideKeyboard()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Writes the offsets into the same bundle that onCreate later passes to restoreState.
        positionHandler.saveState(outState)
    }

    /**
     * The request key matches the one set in the dialog params, so only the remove-download dialog
     * reaches this listener.
     */
    override fun registerResultListeners() =
        setFragmentResultListener(REQUEST_RELEASE_REMOVE_DOWNLOAD_DIALOG) { _, result ->
            val command = result.get("button_action") as ActionDialogFragment.ButtonAction
            // Only a Positive action does anything. Its args, or an empty Bundle when there are
            // none, go to a ReleaseFinishLaunchLambda built for this fragment. Any other action is
            // ignored.
            if (command is ActionDialogFragment.ButtonAction.Positive) ReleaseFinishLaunchLambda(this)(command.args ?: Bundle.EMPTY)
        }

    /**
     * Builds the adapters before setupRecyclerView attaches them, then wires every click handler
     * of the screen.
     */
    override fun setupViews() {
        seriesReleasesAdapter = createAdapter()
        authorTopReleasesAdapter = createAdapter()
        relatedReleasesAdapter = createAdapter()
        // Setup listeners
        with(binding) {
            // Marks the main cover with the finished label in its top-right corner.
            ivReleaseCover.setCoverOverlay(
                ReleaseCoverView.CoverOverlayPosition.TOP_RIGHT,
                R.string.tv_finished,
            )
            // Series/next release
            val nextRelease = viewNextReleaseAvailability

            nextRelease.containerNextRelease.setOnDebouncedClick {
                // Navigation runs in viewModelScope on Dispatchers.IO rather than on the click
                // thread.
                with(viewModel) { viewModelScope.launch(Dispatchers.IO) { navigateToNextRelease(viewModel) } }
            }

            nextRelease.btSeeAll.setOnDebouncedClick {
                // Inside launch, this is the new coroutine's scope, and it is passed as the second
                // argument.
                with(viewModel) { viewModelScope.launch(Dispatchers.IO) { navigateToSeries(viewModel, this) } }
            }

            // The section action and the See all button lead to the same navigateToSeries call.
            btSeriesReleasesSectionAction.setOnDebouncedClick {
                with(viewModel) { viewModelScope.launch(Dispatchers.IO) { navigateToSeries(viewModel, this) } }
            }

            // Other releases
            setupRecyclerView(rvSeriesReleases, seriesReleasesAdapter)
            setupRecyclerView(rvAuthorReleases, authorTopReleasesAdapter)
            setupRecyclerView(rvRelatedReleases, relatedReleasesAdapter)

            // Listen for events
            ibClose.setOnDebouncedClick { viewModel.router.navigateBack() }
            // Keeps the send button disabled while no star is selected, so a zero rating cannot be
            // sent.
            ratingBar.setOnRatingChangeListener { _, _, count ->
                btSendRating.isEnabled = count > 0
            }
            btSendRating.setOnDebouncedClick {
                hideKeyboard()
                // The star count and the review are read when the button is clicked, not when they
                // change.
                val count = ratingBar.count
                with(viewModel) {
                    // Trimming turns a whitespace-only review into an empty string.
                    val review = binding.etRatingReview.text.toString().trim()
                    launchIfNotActive(eventTracker) { rateRelease(viewModel, count, review) }
                }
            }
            // Update rating
            btEditRating.setOnDebouncedClick {
                with(viewModel) {
                    // Does nothing while no rating is loaded. Otherwise it opens the release
                    // destination in edit mode, prefilled with the rating's id, value and note.
                    releaseDetails.value?.let { rating ->
                        val edit = RatingMode.Edit(rating.id, rating.value, rating.note)
                        router.navigate(NavigationFactory.forRelease(releaseId, edit))
                    }
                }
            }

            // Handle remove download button
            btReleaseFinishRemoveDownload.setOnDebouncedClick {
                val context = requireContext()
                val title = context.getString(R.string.tv_release_finish_remove_download_title)
                val positiveLabel = context.getText(R.string.bt_yes)
                val negativeLabel = context.getText(R.string.bt_no)
                val fragmentManager = parentFragmentManager
                // The request key serves as the result key here and as the fragment tag when the
                // dialog is shown.
                val params = ActionDialogParams(
                    REQUEST_RELEASE_REMOVE_DOWNLOAD_DIALOG,
                    title,
                    null,
                    positiveLabel,
                    negativeLabel,
                    null,
                    true,
                    null,
                )
                val dialog = ActionDialogFragment()
                // Stores the params in the dialog's arguments under the "params" key.
                dialog.withArguments("params" to params)
                dialog.show(fragmentManager, REQUEST_RELEASE_REMOVE_DOWNLOAD_DIALOG)
            }

            // Runs once after layout, sizing the bottom inset padding from the available height.
            root.doOnLayout { it.applyBottomInsetsPadding(getAvailableHeight()) }
        }
    }

    override fun observeViewModel() {
        with(viewModel) {
            observeInLifecycle(isLoadingDetails, ::bindLoadingState)
            // The flow is turned into LiveData that is collected on Dispatchers.IO, so it can be
            // observed like the other streams.
            observeInLifecycle(releaseFlow.asLiveData(Dispatchers.IO), ::bindRelease)
            observeInLifecycle(releaseDetails, ::bindRating)
            observeInLifecycle(selectedSeries, ::bindNextRelease)
            observeInLifecycle(seriesReleasesData, ::bindSeriesReleasesData)
            observeInLifecycle(otherReleasesData, ::bindTopAuthorReleases)
            observeInLifecycle(recommendedReleases, ::bindRelatedReleases)
            observeInLifecycle(releaseInfo, ::bindDownloadStatus)
            // Values from countdown are handled as the byte size shown in the remove-download
            // hint.
            observeInLifecycle(countdown, ::bindReleaseSize)

            // These three events carry no data used here. Each one only opens the dialog shown by
            // its helper.
            observeInLifecycle(dismissEvent) { showOfflineAccessError(true) }
            observeInLifecycle(closeEvent) { showOnlineAccessError(true) }
            observeInLifecycle(backEvent) { showStreamOnlyOnWifiDialog() }
        }
    }

    private fun bindLoadingState(isLoading: Boolean) {
        binding.pbLoading.setVisibleAnimated(isLoading)
    }

    private fun bindRelease(bundle: ReleaseBundle) {
        with(binding) {
            val release = bundle.release
            ivReleaseCover.loadCover(imageLoader, release.cover)
            tvReleaseTitle.text = release.title
            tvReleaseSubtitle.text = bundle.author?.name
        }
        // The rating area appears only when the release can be reached online or is enabled
        // offline. When neither holds, the user cannot rate.
        binding.containerUserRating.setVisibleIf(
            bundle.isOnlineAccessAvailable() || bundle.isOfflineAccessEnabled()
        )
    }

    /**
     * A non-null rating shows the rated layout with its stars and note. Null shows the unrated
     * form instead. The note is hidden when it is null or blank.
     */
    private fun bindRating(rating: Rating?) {
        with(binding) {
            if (rating != null) {
                layoutReleaseRated.setVisibleIf(true)
                layoutReleaseUnrated.hide()
                ratingViewUser.setRating(rating.value.toFloat())
                val note = rating.note
                tvRatingNote.text = note
                tvRatingNote.isVisible = !note.isNullOrBlank()
            } else {
                layoutReleaseRated.hide()
                layoutReleaseUnrated.setVisibleIf(true)
            }
        }
    }

    /**
     * Available shows the next release card. Unavailable shows the last-release state with the
     * series cover. Unspecified hides the whole block. The section title is shown only for
     * Available.
     */
    private fun bindNextRelease(availability: NextReleaseAvailability) {
        binding.tvNextReleaseSectionTitle.setVisibleIf(availability is NextReleaseAvailability.Available)
        with(binding.viewNextReleaseAvailability) {
            when (availability) {
                is NextReleaseAvailability.Available -> {
                    containerNextReleaseAvailability.setVisibleAnimated(true)
                    containerLastRelease.hide()
                    containerNextRelease.setVisibleAnimated(true)
                    val bundle = availability.release
                    ivReleaseCover.loadCover(imageLoader, bundle.release.cover)
                    // The release-type overlay is drawn only when ebooks are enabled.
                    if (featureRouter.ebooksEnabled) {
                        ivReleaseCover.setReleaseTypeOverlay(bundle.release.type)
                    }
                    val number = bundle.seriesEntry?.releaseNumber
                    // For a release number of 3, the text is the number template formatted with 3.
                    // With no series entry or number, the label is hidden.
                    if (number != null) {
                        tvReleaseNumber.setVisibleIf(true)
                        tvReleaseNumber.text = getString(R.string.tv_release_number_template, number)
                    } else {
                        tvReleaseNumber.hide()
                    }
                    tvNextReleaseTitle.text = bundle.release.title
                    // Shown only when isFinished is exactly true. Both false and null hide it.
                    tvReleaseStatus.setVisibleIf(bundle.isFinished == true)
                }

                is NextReleaseAvailability.Unavailable -> {
                    containerNextReleaseAvailability.setVisibleAnimated(true)
                    containerNextRelease.hide()
                    containerLastRelease.setVisibleAnimated(true)
                    // The stacked cover is set only when the series has an image. Otherwise the
                    // previous covers stay.
                    availability.series.image?.let { cover ->
                        stackCoverSeries.setCovers(imageLoader, listOf(cover))
                    }
                }

                is NextReleaseAvailability.Unspecified -> containerNextReleaseAvailability.hide()
            }
        }
    }

    /**
     * Unpacks a series title and its releases. The title text is set even for an empty list, but
     * it stays hidden together with the action button.
     */
    private fun bindSeriesReleasesData(data: Pair<String?, List<ReleaseBundle>>) {
        val (seriesTitle, releases) = data
        val isEmpty = releases.isEmpty()
        with(binding) {
            tvSeriesReleasesSectionTitle.text =
                getString(R.string.tv_release_finish_series_releases_title_template, seriesTitle)
            tvSeriesReleasesSectionTitle.setVisibleIf(!isEmpty)
            btSeriesReleasesSectionAction.setVisibleIf(!isEmpty)
            // Row index 0 is the key for this row's scroll offset.
            bindReleases(rvSeriesReleases, 0, releases)
        }
    }

    private fun bindTopAuthorReleases(releases: List<ReleaseBundle>) {
        val isEmpty = releases.isEmpty()
        with(binding) {
            tvAuthorReleasesSectionTitle.setVisibleIf(!isEmpty)
            // Row index 1.
            bindReleases(rvAuthorReleases, 1, releases)
        }
    }

    private fun bindRelatedReleases(releases: List<ReleaseBundle>) {
        val isEmpty = releases.isEmpty()
        with(binding) {
            tvRelatedReleasesSectionTitle.setVisibleIf(!isEmpty)
            // Row index 2.
            bindReleases(rvRelatedReleases, 2, releases)
        }
    }

    private fun bindDownloadStatus(status: ReleaseDownloadStatus) {
        // Only COMPLETED shows the remove button and its hint. Every other status hides both.
        val isCompleted = status == ReleaseDownloadStatus.COMPLETED
        with(binding) {
            btReleaseFinishRemoveDownload.isVisible = isCompleted
            tvReleaseFinishRemoveDownloadHint.isVisible = isCompleted
        }
    }

    /** Shows how much space removing the download frees, or clears the hint when the size is unknown. */
    private fun bindReleaseSize(size: Long?) = with(binding) {
        // A null size sets the hint text to null. Otherwise the byte count is formatted into a
        // short size string using the app-locale context and placed into the hint template.
        tvReleaseFinishRemoveDownloadHint.text = size?.let {
            val formattedSize = Formatter.formatFileSize(requireContext().withAppLocale(), it)
            getString(R.string.tv_release_finish_remove_download_hint, formattedSize)
        }
    }

    /**
     * Every row adapter sends item clicks to navigateToReleaseDetails and follows the same ebooks
     * flag.
     */
    private fun createAdapter(): ReleaseHorizontalAdapter =
        ReleaseHorizontalAdapter(
            imageLoader,
            featureRouter.ebooksEnabled,
            viewModel::navigateToReleaseDetails,
            dateTimeFormatter,
        )

    /** Submits the list and, once applied, restores and keeps tracking the scroll offset of the row. */
    private fun bindReleases(view: RecyclerView, position: Int, list: List<ReleaseBundle>) {
        // A row with an empty list is hidden. Its section title is hidden by the caller.
        view.setVisibleIf(list.isNotEmpty())

        // Removes every scroll listener on the row, including the recorder added by an earlier
        // bind, so repeated binds do not stack recorders.
        view.clearOnScrollListeners()

        // view.adapter has the generic adapter type, so it is cast to reach submitList. The cast
        // relies on setupRecyclerView having attached a ReleaseHorizontalAdapter.
        @Suppress("UNCHECKED_CAST")
        (view.adapter as ListAdapter<ReleaseBundle, *>).submitList(list) {
            // The callback runs once the new list has been applied, so the saved offset is
            // restored against the new items. The recorder is attached only after that restore
            // call.
            positionHandler.scrollToOffset(position, view)
            view.addOnScrollListener(ScrollOffsetRecorder(positionHandler, position))
        }
    }

    companion object {
        /**
         * Used as the result listener key, the dialog's request key and the dialog's fragment tag.
         */
        private const val REQUEST_RELEASE_REMOVE_DOWNLOAD_DIALOG = "remove_download_dialog"

        /**
         * Gives each row its adapter, the default decoration and a square layout manager built
         * from the view's context.
         */
        private fun setupRecyclerView(
            view: RecyclerView,
            adapter: ReleaseHorizontalAdapter,
        ) {
            view.adapter = adapter
            view.addDefaultDecoration(false)
            view.layoutManager = ReleaseLayoutHelper.createSquareLayoutManager(view.context)
        }
    }
}
