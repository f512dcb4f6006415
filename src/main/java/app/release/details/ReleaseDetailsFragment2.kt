/*
 * Shows one release's page and connects it to its view model. The page's clicks go to the view
 * model, mostly through runExclusive or launchInModel. initObservers hands each of the view
 * model's live values to a binder or handler built with this fragment, and turns its events into
 * dialogs. Each dialog is shown under a tag that ends in the release id. onPostViewSetup listens
 * for the answers under the same tags, so a dialog's tag and its listener must always be changed
 * together.
 */
package app.release.details

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import app.actiondialog.ActionDialogFragment
import app.bookshelf.dialog.AddToBookshelfDialog
import app.bookshelf.dialog.AddToBookshelfAction
import app.bookshelf.dialog.SeriesSectionAdapter
import app.features.FeatureFlags
import app.lifecycle.observeInLifecycle
import app.listing.ScrollOffsetStore
import app.navigation5.LazyScreenFactory
import app.navigation5.NavigationFactory
import app.release.ReleaseDirection
import app.presentation.fragment.showEntityNotFoundDialog
import app.presentation.fragment.showOfflineAccessError
import app.presentation.fragment.showOnlineAccessError
import app.presentation.fragment.showStreamOnlyOnWifiDialog
import app.ui.binding.ReleasePageBinding
import app.viewbinding.fragmentViewBinding
import formatting.NumberFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel
import playback2.PlaybackItemType
import ro.echo.R
import util.format.DateFormatter
import util.format.TimeFormatter
import view.clicks.setOnDebouncedClick

/**
 * The page of one release (argument "release_id"), shown inside ReleaseDetailsContainerFragment2.
 * The bound binders and handlers beside this file do the binding; this class wires the view
 * model's data and events to them, and the page's clicks and dialog results to the view model.
 */
class ReleaseDetailsFragment2 : ReleaseDetailsFragment() {

    /**
     * Scoped to this fragment, so every binder and handler built with this fragment reads the same
     * view model instance.
     */
    val viewModel by viewModels<ReleaseDetailsViewModel>()

    /**
     * Built from ReleaseDetailsBinder; getBinding hands it to the base class and the binders as a
     * ReleasePageBinding.
     */
    private val pageBinding by fragmentViewBinding(ReleaseDetailsBinder)

    override fun getBinding(): ReleasePageBinding = pageBinding

    //  region Injected fields (FragmentInjector.injectPlaybackService)

    lateinit var featureRouter: FeatureFlags
    /**
     * These lateinit fields must be set before initViews, which passes positionHandler and
     * dateTimeFormatter to the adapters. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentFormatter: TimeFormatter
    lateinit var positionHandler: ScrollOffsetStore
    lateinit var preferenceStore: NumberFormatter
    lateinit var dateTimeFormatter: DateFormatter

    /**
     * The base class's duration formatter is contentFormatter.
     */
    override fun getDurationFormatter(): TimeFormatter = contentFormatter

    /**
     * The same object as preferenceStore, exposed under this name.
     */
    val numberFormatter: NumberFormatter
        get() = preferenceStore

    //  endregion

    internal lateinit var actorAdapter: ActorsSectionAdapter

    /**
     * Set in initViews; reading it before then throws.
     */
    lateinit var seriesAdapter: SeriesSectionAdapter

    /**
     * Read once, on first use. A missing "release_id" gives an empty string, but a fragment
     * without an arguments bundle throws.
     */
    private val releaseIdArgument by lazy { requireArguments().getString("release_id").orEmpty() }

    // Dialog tags carry the release id, so pages of two releases kept in one container don't
    // receive each other's answers.
    val streamOnlyOnWifiTag = lazy { "stream_only_on_wifi_dialog_$releaseIdArgument" }
    /**
     * Each tag is a Lazy, so callers read .value. For release id "42" this one is
     * "download_on_metered_dialog_42".
     */
    val downloadOnMeteredTag = lazy { "download_on_metered_dialog_$releaseIdArgument" }
    val cancelDownloadTag = lazy { "cancel_download_dialog_$releaseIdArgument" }
    val removeDownloadTag = lazy { "remove_download_dialog_$releaseIdArgument" }
    val addToBookshelfTag = lazy { "add_to_bookshelf_dialog_$releaseIdArgument" }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base class has set up the view, and receives the saved state so the page
        // can restore itself.
        ReleaseDetailsStarter(this).invoke(savedInstanceState)
    }

    override fun onPostViewSetup() {
        // Each handler is called only through the dialog result's applyPositiveArgs, with the
        // Bundle that call supplies.
        listenPositive(streamOnlyOnWifiTag.value, PlaybackTypeArgumentHandler(this))
        listenPositive(downloadOnMeteredTag.value, LaunchLoadObserver(this))
        listenPositive(cancelDownloadTag.value, CancelJobsObserver(this))
        listenPositive(removeDownloadTag.value, LaunchNavigationObserver(this))
        // OK on the not-found dialog (a release the server doesn't have) leaves the page, as the actor's and the list's pages do.
        listenPositive("entity_not_found_error_dialog") { viewModel.router.navigateBack() }
        // The bookshelf picked (or named) in the add-to-bookshelf dialog.
        setFragmentResultListener(addToBookshelfTag.value) { _, result ->
            when (val picked = result.get("result") as AddToBookshelfAction) {
                is AddToBookshelfAction.AddToNewBookshelf -> viewModel.runExclusive { AddToNewBookshelfContinuation(viewModel, picked.bookshelfName).run() }
                is AddToBookshelfAction.AddToExistingBookshelf -> AddToExistingBookshelfContinuation(viewModel, picked.bookshelfId).addToBookshelf()
            }
        }
    }

    /**
     * Registers a fragment result listener under the tag. The result must carry an
     * ActionDialogFragment.ButtonAction under "button_action".
     */
    private fun listenPositive(tag: String, handler: (Bundle?) -> Unit) {
        setFragmentResultListener(tag) { _, result ->
            (result.get("button_action") as ActionDialogFragment.ButtonAction).applyPositiveArgs { handler(this) }
        }
    }

    override fun initViews() {
        // The actor sections' release clicks open that release's details through the router.
        actorAdapter = ActorsSectionAdapter(
            imageLoader,
            positionHandler,
            false,
            { releaseId, _ -> viewModel.router.openSection(NavigationFactory.forReleaseId(releaseId)) },
            ActorDetailsNavigator(viewModel),
            ActorsNavigator(viewModel),
            dateTimeFormatter
        )
        // Built once and shared by the series row's click lambda below.
        val openSeries = NavigateToSeriesDetailsFunction(viewModel)
        seriesAdapter = SeriesSectionAdapter(
            { seriesId: String -> openSeries(seriesId) },
            // A book of the series row opens its own details (its row hands on the release id).
            { releaseId: String, _: Int -> viewModel.router.openSection(NavigationFactory.forReleaseId(releaseId)) },
            dateTimeFormatter,
            imageLoader,
            positionHandler,
            true
        )
        with(binding) {
            // The actor sections, then the release's series.
            rvReleaseDetails.adapter = ConcatAdapter(actorAdapter, seriesAdapter)
            // The play, preview and favourite-style buttons run their work through runExclusive.
            // setOnDebouncedClick also absorbs repeated taps.
            btPlayRelease.setOnDebouncedClick { viewModel.runExclusive { ToggleOrPlayContinuation(viewModel).toggleOrPlay() } }
            btPlayReleasePreview.setOnDebouncedClick { viewModel.runExclusive { TogglePreviewSuspend(viewModel)() } }
            // Read opens the e-book in the reader screen, where the reader left off.
            btReadRelease.setOnDebouncedClick { viewModel.router.navigate(LazyScreenFactory(factoryCreator = ReleaseDirection(viewModel.releaseId, null))) }
            // Uses the same handler that other callers use, with a null argument.
            btOpenExternalApp.setOnDebouncedClick { PlayReleaseHandler(this@ReleaseDetailsFragment2).invoke(null) }
            // Swaps the user's shown rating for the rating input. btSendRating's rating is sent
            // through the view model.
            btEditRating.setOnDebouncedClick {
                setUserRatingVisible(false)
                setRatingVisible(true)
            }
            btSendRating.setOnDebouncedClick {
                // Sends the bar's current count.
                launchInModel(RateReleaseContinuation(viewModel, ratingBar.count, null))
            }
            with(contentBinding) {
                layoutBookmarks.setOnDebouncedClick {
                    // The title is null if releaseLive has no value yet; the release id comes from
                    // the arguments, not the view model.
                    viewModel.router.openSection(NavigationFactory.forBookmarks(releaseIdArgument, viewModel.releaseLive.value?.releaseBundle?.release?.title))
                }
                primaryAction.setOnDebouncedClick {
                    viewModel.runExclusive {
                        // The button's activated state chooses the action: when activated, the
                        // release is removed from favourites; otherwise it is added. The same
                        // pattern applies to the wishlist and finished buttons.
                        if (primaryAction.isActivated) RemoveFromFavoritesCoroutine(viewModel)() else AddToFavoritesSuspend(viewModel)()
                    }
                }
                btActionWishlist.setOnDebouncedClick {
                    viewModel.runExclusive {
                        if (btActionWishlist.isActivated) RemoveFromWishlistCoroutine(viewModel)() else AddToWishlistContinuation(viewModel).run()
                    }
                }
                btActionFinish.setOnDebouncedClick {
                    viewModel.runExclusive {
                        if (btActionFinish.isActivated) RemoveFromFinishedCoroutine(viewModel)() else AddToFinishedSuspend(viewModel)()
                    }
                }
                // Both continuations take a null second argument and run in the view model's scope
                // on IO.
                tvAddToBookshelf.setOnDebouncedClick { launchInModel(AddToBookshelfContinuation(viewModel, null)) }
                tvPurchase.setOnDebouncedClick { launchInModel(OnPurchaseContinuation(viewModel, null)) }
                // asAction adapts the functions to the () -> Unit listeners the download view
                // takes.
                viewDownload.setOnDownloadClickListener(OnDownloadClickFunction(this@ReleaseDetailsFragment2).asAction())
                viewDownload.setOnCancelClickListener(OnCancelDownloadClickFunction(this@ReleaseDetailsFragment2).asAction())
                viewDownload.setOnRemoveClickListener(OnRemoveDownloadClickFunction(this@ReleaseDetailsFragment2).asAction())
            }
        }
    }

    /** Runs one of the view model's compiled suspend lambdas in its scope on IO. */
    @Suppress("UNCHECKED_CAST")
    private fun launchInModel(block: Any) {
        // Runs on Dispatchers.IO in viewModelScope. The work is cancelled with the view model, not
        // with the fragment's view.
        viewModel.viewModelScope.launch(Dispatchers.IO) { (block as suspend () -> Unit).invoke() }
    }

    // The bound binders return Any? (as function references do); observers and listeners take Unit.
    private fun <T> ((T) -> Any?).asObserver(): (T) -> Unit = { this(it) }

    /**
     * Drops the result so a binder fits a listener that expects Unit.
     */
    private fun (() -> Any?).asAction(): () -> Unit = { this() }

    override fun initObservers() {
        // Every registration goes through observeInLifecycle, tied to this fragment's lifecycle.
        observeInLifecycle(viewModel.releaseLive, BindReleaseDetailsFunction(this).asObserver())
        observeInLifecycle(viewModel.tracksLive, ActorDetailsBinder(this))
        observeInLifecycle(viewModel.artistNamesLive, ActorsTitleBinder(this))
        observeInLifecycle(viewModel.coverLive, SeriesDetailsBinder(this))
        observeInLifecycle(viewModel.headerLive, MediaInfoBinder(this).asObserver())
        observeInLifecycle(viewModel.playbackLive, UserRatingBinder(this).asObserver())
        observeInLifecycle(viewModel.activityLive, PlaybackStateBinder(this).asObserver())
        observeInLifecycle(viewModel.progressLive, BindBookmarksNumberFunction(this).asObserver())
        observeInLifecycle(viewModel.downloadCountLive, DownloadProgressBinder(this).asObserver())
        observeInLifecycle(viewModel.bookshelfStateLive, DownloadStatusBinder(this).asObserver())
        observeInLifecycle(viewModel.isBusy, BindDataLoadingProgressFunction(this).asObserver())
        observeInLifecycle(viewModel.isLoading, BindRemoveFromFinishedProgressFunction(this).asObserver())
        observeInLifecycle(viewModel.resultLiveData, ErrorEventHandler(this).asObserver())
        observeInLifecycle(viewModel.titleState, CancelDownloadWarningHandler(this))
        observeInLifecycle(viewModel.messageState, RemoveDownloadWarningHandler(this))
        observeInLifecycle(viewModel.toastMessage, BookshelfAddedHandler(this))
        observeInLifecycle(viewModel.retryEvent) {
            // The dialog gets its tag as an argument and is shown under that tag. Its
            // AddToBookshelfAction comes back under addToBookshelfTag, where onPostViewSetup picks
            // between a new and an existing bookshelf.
            AddToBookshelfDialog().apply { arguments = bundleOf("tag" to addToBookshelfTag.value) }
                .show(parentFragmentManager, addToBookshelfTag.value)
        }
        observeInLifecycle(viewModel.progressState, PurchaseReleaseRef(this))
        // Whether the release has reviews (the view model's isDownloadEnabled): its rating then opens them.
        observeInLifecycle(viewModel.isDownloadEnabled, BindHasReviewFunction(this).asObserver())
        // The PlaybackItemType goes into the dialog's bundle under "playback_item_type". Its
        // positive answer is handled by PlaybackTypeArgumentHandler.
        observeInLifecycle(viewModel.ratingEvent) { type: PlaybackItemType ->
            showStreamOnlyOnWifiDialog(streamOnlyOnWifiTag.value, bundleOf("playback_item_type" to type))
        }
        observeInLifecycle(viewModel.meteredErrorEvent) {
            // A Yes/No warning about downloading on a metered network. Only Yes reaches
            // LaunchLoadObserver, through listenPositive on the same tag.
            ActionDialogFragment.Builder(requireContext()).apply {
                setTitle(R.string.tv_warning_title)
                setMessage(R.string.tv_download_on_wifi_warning_subtitle)
                setPositiveButtonText(R.string.bt_yes)
                setNegativeButtonText(R.string.bt_no)
            }.show(parentFragmentManager, downloadOnMeteredTag.value)
        }
        // Offline and online access errors each come from their own event.
        observeInLifecycle(viewModel.dismissEvent) { showOfflineAccessError(true) }
        observeInLifecycle(viewModel.cancelEvent) { showOnlineAccessError(true) }
        // The OK button on this dialog is handled by the "entity_not_found_error_dialog" listener,
        // which navigates back.
        observeInLifecycle(viewModel.trackListState) { showEntityNotFoundDialog(it) }
    }

    // The user's own rating (with its note and the edit button) and the rating input (bar, title,
    // send button) take turns.
    override fun setUserRatingVisible(visible: Boolean) {
        // Hiding also hides ratingNoteView, while showing leaves the note as it was.
        binding.userRatingView.isVisible(visible)
        binding.tvYourRatingTitle.isVisible(visible)
        binding.btEditRating.isVisible(visible)
        if (!visible) binding.ratingNoteView.isVisible(false)
    }

    /**
     * Shows or hides the rating input: the bar, its title and the send button together.
     */
    override fun setRatingVisible(visible: Boolean) {
        binding.ratingBar.isVisible(visible)
        binding.tvRateTitle.isVisible(visible)
        binding.btSendRating.isVisible(visible)
    }

    private fun android.view.View.isVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden rows take no space in the layout.
        visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }
}
