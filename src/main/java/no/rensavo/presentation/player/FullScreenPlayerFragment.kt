/*
 * Full-screen player hosted inside a sliding panel. Its RecyclerView chains the player controls, a
 * car-mode row, a bookmarks header and the bookmarks list through one ConcatAdapter, and clicks in
 * those rows are sent to PlayerViewModel as coroutines on viewModelScope. Through the
 * SlidingPlayerContent hooks, slideTo blends the status and navigation bar colors with the drag
 * offset, onExpanded sets those colors fully and starts a progress sync, and onCollapsed restores
 * the bars and resets the list. Shared state is slideController (null until addPanelSlideListener,
 * cleared by hidePanel), the two optional bar colors and a single back callback that is added
 * while the player is open and removed on pause or collapse. A car-mode overlay is inflated from a
 * stub on first use and shown or hidden with a circular reveal whose center is kept in the
 * overlay's tag, while dialog outcomes return through fragment result listeners registered at the
 * start of initViews.
 */
package no.rensavo.presentation.player

import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.autocleared.autoCleared
import bookmark.BookmarkScreen
import bookmark.BookmarksAdapter
import bookmarks.BookmarksHeaderAdapter
import bookmark.BookmarksPlaceholderAdapter
import bookmarks.CreateBookmarkDialogFragment
import app.content3.BookmarkCreateViewData
import callback.DistinctValueCallback
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.textview.MaterialTextView
import app.resources2.getResBoolean as getBooleanRes
import app.resources2.getColorCompat as getColorRes
import app.resources2.getScreenWidth as screenWidth
import app.model.Bookmark
import app.ui.binding.CarModeBinding
import app.ui.binding.FragmentFullscreenPlayerBinding
import app.actiondialog.ActionDialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.activity.OnBackPressedCallback
import util.format.DateFormatter as DateTimeFormatter
import util.format.TimeFormatter as DurationFormatter
import kotlin.jvm.internal.Ref
import kotlin.math.hypot
import kotlin.math.min
import kotlinx.coroutines.launch
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import app.lifecycle.observeInViewLifecycle as observe
import android.os.Bundle
import app.navigation5.NavigationFactory
import no.rensavo.presentation.common.view.ReleaseCoverView
import playback2.PlaybackProgress
import playback2.PlaybackActiveStateFlow
import player.AddBookmarkClickListener
import player.ui.createBookmark
import player.BasePlayerFragment
import player.ui.DownloadProgressRef
import player.ui.DownloadProgressLiveDataMapper
import player.ui.BindBookmarksAction
import player.ui.ReleaseFlowLambda
import player.CancelDownloadEventObserver
import player.ui.CarModeAdapter
import player.ui.ShowControlsLambda
import player.ui.CoverErrorObserver
import player.CarModeCoverColorObserver
import player.CarModeHideAnimatorListener
import player.CarModeNowPlayingObserver
import player.CarModePlaybackStateObserver
import player.ui.ActivatedBinder
import player.CarModeProgressObserver
import player.CarModeRevealAnimatorListener
import player.CarModeSeekIncrementObserver
import player.ui.PlaybackErrorFlow
import player.ui.SubmitPlaybackErrorRef
import player.CloseCarModeClickListener
import player.CloseEventObserver
import player.ui.ToTitleMapper
import player.CoverColorObserver
import player.CreateBookmarkAction
import player.CreateBookmarkEventObserver
import player.ui.DeleteBookmarkCoroutine
import player.DownloadAction
import player.DownloadStateObserver
import player.ErrorEventObserver
import player.ui.syncLastProgress
import player.ui.FastForwardCoroutine
import player.LoginRequiredObserver
import player.MessageEventObserver
import player.MeteredDownloadObserver
import player.NowPlayingObserver
import player.PlaybackStateObserver
import player.PlayerAdapter
import player.PlayerSlideController
import player.ui.SubmitPlaybackStateRef
import player.ProgressObserver
import player.ui.triggerConfirmationEvent
import player.RemoveDownloadEventObserver
import player.RewindLongClickListener
import player.ui.RewindCoroutine
import player.SeekIncrementObserver
import player.ui.updateSeekIncrement
import player.ui.seekTo
import player.ui.PlayFromBookmarkCoroutine
import player.ui.ToggleSleepModeCoroutine
import player.SleepTimerEventObserver
import player.SleepTimerRemainingObserver
import player.SleepTimerRunningObserver
import player.SlidingPlayerContent
import player.SpeedEventObserver
import player.ui.togglePlayback
import player.WifiOnlyObserver
import kotlinx.coroutines.Dispatchers
import ro.echo.R
import app.ui.base.SeekIncrementDialogFragment
import app.sleeptimer.SleepTimerDialogFragment
import app.viewbinding.fragmentViewBinding as viewBinding
import view.clicks.fadeIn
import view.clicks.fadeOut
import view.clicks.hide
import view.clicks.setOnDebouncedClick as onClick
import view.clicks.setVisible

class FullScreenPlayerFragment :
    BasePlayerFragment(),
    SlidingPlayerContent
{

    // These static helpers take the fragment as a parameter and work inside with(fragment), so
    // they read its members exactly as instance code would.
    companion object
    {

        @JvmStatic
        fun hideCarMode(fragment: FullScreenPlayerFragment)
        {
            with(fragment)
            {
                // The tag is the IntArray that showCarMode stores just before its own reveal, and
                // carModeBinding only becomes non-null inside that same call, so the tag is set
                // whenever this branch runs. The radius shrinks from the full diagonal of the
                // player root to 0 around that center; for example, a 1080x2340 root gives hypot ≈
                // 2577.2.
                carModeBinding?.root?.let { root ->
                    val (centerX, centerY) = root.tag as IntArray
                    ViewAnimationUtils.createCircularReveal(
                        root,
                        centerX,
                        centerY,
                        hypot(binding.root.width.toFloat(), binding.root.height.toFloat()),
                        0f
                    ).run {
                        addListener(CarModeHideAnimatorListener(root))
                        start()
                    }
                }
                // This undoes the setVisible(false) that showCarMode applies to the slide
                // controller. Without a controller this does nothing.
                slideController?.setVisible(true)
            }
        }

        // Called when the list returns to its top and on collapse. Each call builds a new
        // drawable, so the reverse chevron animation always starts from its first frame instead of
        // reusing the finished scrolled-state drawable.
        @JvmStatic
        fun resetChevron(fragment: FullScreenPlayerFragment)
        {
            with(fragment)
            {
                binding.run {
                    ivSlideChevron.setImageDrawable(
                        AnimatedVectorDrawableCompat.create(root.context, R.drawable.avd_player_chevron_to_default)
                    )
                    (ivSlideChevron.drawable as AnimatedVectorDrawableCompat).start()
                    viewChevronOverlay.fadeOut()
                }
            }
        }
    }

    // Both formatters are read in initViews, so they must be assigned before it runs; reading them
    // earlier throws UninitializedPropertyAccessException.
    lateinit var durationFormatter: DurationFormatter
    lateinit var dateTimeFormatter: DateTimeFormatter
    // The host's panel controller. Each method treats null differently: isExpanded reports false,
    // list scrolling is allowed, onResume registers the back callback, and a back press is passed
    // on to the activity.
    var slideController: PlayerSlideController? = null

    // Stays null until car mode is first shown on the current view. It is cleared in
    // onDestroyView, so a new view inflates the stub again rather than keeping views from the old
    // one.
    var carModeBinding: CarModeBinding? = null
    // Target bar colors for the open player. When either is null, defaultBackgroundColor is used
    // in onExpanded and performOnDrag.
    var navigationBarColor: Int? = null
    var statusBarColor: Int? = null
    val binding: FragmentFullscreenPlayerBinding by viewBinding(FragmentFullscreenPlayerBinding::bind)
    val viewModel: PlayerViewModel by viewModels()

    private val self = this

    // These adapters are assigned in initViews and tied to the view's lifetime through
    // autoCleared.
    var concatAdapter: ConcatAdapter by autoCleared()
    var playerAdapter: PlayerAdapter by autoCleared()
    private var carModeAdapter: CarModeAdapter by autoCleared()
    var bookmarksHeaderAdapter: BookmarksHeaderAdapter by autoCleared()
    var bookmarksPlaceholderAdapter: BookmarksPlaceholderAdapter by autoCleared()
    var bookmarksAdapter: BookmarksAdapter by autoCleared()

    // Owner key under which this screen records itself in systemBarsController.
    val systemBarsKey: String = javaClass.name

    // A single instance is added in registerBackCallback and removed in onPause and onCollapsed.
    // Registration re-enables it, because handleOnBackPressed may have disabled it.
    private val backPressedCallback = BackPressedCallbackImpl()

    // Default player background color.
    val defaultBackgroundColor: Int by lazy { requireContext().getColorRes(R.color.bg_player_stub) }

    // One shared evaluator, used to blend the bar colors on every drag offset.
    private val argbEvaluator = ArgbEvaluatorCompat.getInstance()

    // Forwards slide offsets to performOnDrag.
    private val dragDispatcher = DistinctValueCallback(
        Ref.ObjectRef<Any?>(),
        ::performOnDrag
    )

    // The car-mode binding is dropped before the view is destroyed. Bars are restored only when
    // the controller reports isVisible() false, which is the state isExpanded treats as open; with
    // no controller, nothing is restored.
    override fun onDestroyView()
    {
        carModeBinding = null
        super.onDestroyView()
        slideController?.let {
            if (!it.isVisible()) restoreSystemBarsIfOwner()
        }
    }

    // Back handling stops while paused; onResume decides whether to add it again.
    override fun onPause()
    {
        super.onPause()
        backPressedCallback.remove()
    }

    // Registers only when there is no controller or the controller reports not visible. A visible
    // (collapsed) panel leaves back presses to the rest of the app.
    override fun onResume()
    {
        super.onResume()
        slideController?.let {
            if (!it.isVisible()) registerBackCallback()
        } ?: run {
            registerBackCallback()
        }
    }

    // Returns false when the fragment is not attached to an activity.
    fun isConfigurationChanging(): Boolean
    {
        return activity?.isChangingConfigurations == true
    }

    // The isAdded guard skips all work for a fragment that has left its host. The view steps are
    // skipped again when no view exists, and scrolling back to position 0 means the next expand
    // starts at the controls.
    override fun onCollapsed()
    {
        if (isAdded)
        {
            backPressedCallback.remove()
            restoreSystemBarsIfOwner()
            runWithView {
                resetChevron(this)
                binding.rvPlayer.scrollToPosition(0)
                binding.viewShadow.hide()
            }
        }
    }

    // Only stores the controller; every later panel operation goes through this field.
    override fun addPanelSlideListener(bV: SlidingPlayerLayout.PlayerControlListener)
    {
        slideController = bV
    }

    // -1 asks about the upward direction, so this is true whenever the list is not at its first
    // pixel.
    fun canScrollUp(): Boolean
    {
        return binding.rvPlayer.canScrollVertically(-1)
    }

    override fun slideTo(f1: Float)
    {
        dragDispatcher.invoke(f1)
    }

    // Adding the back callback first makes back close the player as soon as it is open.
    override fun onExpanded()
    {
        registerBackCallback()

        //
        // Handle status bar color
        //

        val statusBarColor = statusBarColor ?: defaultBackgroundColor
        // Ownership is claimed with systemBarsKey before every single write, in the same way
        // throughout this class.
        systemBarsController.run {
            owner = systemBarsKey
            activity.window?.statusBarColor = statusBarColor
        }
        // Bars count as light above a luminance of 0.4, which switches the bar icons to their
        // light-appearance style. White (1.0) is light, black (0.0) is not, and mid-grey 0x808080
        // (about 0.22) keeps the dark-background style.
        ColorUtils.calculateLuminance(statusBarColor).let { luminance ->
            val statusBarIsLight = luminance > 0.4f
            systemBarsController.run {
                owner = systemBarsKey
                barController?.isAppearanceLightStatusBars = statusBarIsLight
            }
        }

        //
        // Handle navigation bar color
        //

        val navigationBarColor = navigationBarColor ?: defaultBackgroundColor
        systemBarsController.run {
            owner = systemBarsKey
            activity.window?.navigationBarColor = navigationBarColor
        }
        ColorUtils.calculateLuminance(navigationBarColor).let { luminance ->
            val navigationBarIsLight = luminance > 0.4f
            systemBarsController.run {
                owner = systemBarsKey
                barController?.isAppearanceLightNavigationBars = navigationBarIsLight
            }
        }

        //
        // Start the expanded player job unless it is already running
        //

        viewModel.run {
            // A second expand while the previous sync is still running launches nothing. A
            // finished or cancelled job is replaced by a new one on Dispatchers.IO.
            val job = expandedJob
            if (job == null || !job.isActive)
            {
                expandedJob = viewModelScope.launch(
                    Dispatchers.IO,
                    block = { syncLastProgress(this@run) }
                )
            }
        }
    }

    fun onSlideStarted()
    {
    }

    // Does nothing when no controller is attached.
    override fun collapse()
    {
        slideController?.close()
    }

    // The sliding layout opens the player by drag or by its own animation; nothing is started here.
    override fun expand()
    {
    }

    // The layout leaves the window: its controller is no longer held.
    override fun hidePanel()
    {
        // After this, isExpanded returns false and the list may scroll freely. A back press then
        // disables the callback and forwards the press to the activity.
        slideController = null
    }

    // The layout reports closed through isVisible.
    override fun isExpanded(): Boolean
    {
        // null == false is false, so a missing controller counts as not expanded. Only a
        // controller that reports not visible gives true.
        return slideController?.isVisible() == false
    }

    // The androidx extension registers each listener on parentFragmentManager with this fragment
    // as lifecycle owner. The picker dialogs are shown on that same manager, so their results
    // reach these listeners once the request keys match.
    private fun setupResultListeners()
    {
        setResultListener(
            this@FullScreenPlayerFragment,
            CreateBookmarkDialogFragment.TAG,
        ) { _, bundle ->
            bundle.getParcelable<BookmarkCreateViewData>("bookmark_create_result")
                ?.let {
                    // A result without a BookmarkCreateViewData under "bookmark_create_result" is
                    // ignored and no task is launched.
                    viewModel.run {
                        // Creation runs on Dispatchers.IO inside viewModelScope, so it continues
                        // even if this view goes away.
                        viewModelScope.launch(
                            Dispatchers.IO,
                            block = { createBookmark(this@run, it) }
                        )
                    }
                }
        }

        setResultListener(
            this@FullScreenPlayerFragment,
            SeekIncrementDialogFragment.TAG,
        ) { _, bundle ->
            viewModel.run {
                // getInt returns 0 when "seek_increment" is absent, so a result without that key
                // passes 0 to updateSeekIncrement.
                viewModelScope.launch(
                    Dispatchers.IO,
                    block = { updateSeekIncrement(
                        this@run,
                        bundle.getInt("seek_increment"),
                        )
                    }
                )
            }
        }

        setResultListener(
            this@FullScreenPlayerFragment,
            SleepTimerDialogFragment.TAG,
        ) { _, bundle ->
            val delaySeconds = bundle.getInt("sleep_delay_seconds")
            // This starts the sleep timer with the chosen delay.
            viewModel.playerRepository.sleepModeController.run {
                // A bundle without "sleep_delay_seconds" yields 0, and 0 is what gets passed here.
                setVolume(delaySeconds)
            }
        }

        // Sleep timer cancel dialog.
        setResultListener(
            this@FullScreenPlayerFragment,
            "sleep_timer_cancel_dialog",
        ) { _, bundle ->
            (bundle.get("button_action") as ActionDialogFragment.ButtonAction).run {
                // This and the following five dialogs share one pattern. The button action read
                // from "button_action" is cast to ButtonAction, so a bundle without it throws, and
                // applyPositiveArgs receives a handler bound to this fragment. Which button
                // reaches the handler is decided inside ButtonAction.
                applyPositiveArgs(
                    SleepTimerCancelResultHandler(this@FullScreenPlayerFragment)
                )
            }
        }
        // Metered download warning.
        setResultListener(
            this@FullScreenPlayerFragment,
            "metered_download_warning_dialog",
        ) { _, bundle ->
            (bundle.get("button_action") as ActionDialogFragment.ButtonAction).run {
                applyPositiveArgs(
                    MeteredDownloadResultHandler(this@FullScreenPlayerFragment)
                )
            }
        }
        // Download cancel dialog.
        setResultListener(
            this@FullScreenPlayerFragment,
            "cancel_download_warning_dialog",
        ) { _, bundle ->
            (bundle.get("button_action") as ActionDialogFragment.ButtonAction).run {
                applyPositiveArgs(
                    CancelDownloadResultHandler(this@FullScreenPlayerFragment)
                )
            }
        }
        // Removal dialog.
        setResultListener(
            this@FullScreenPlayerFragment,
            "remove_download_warning_dialog",
        ) { _, bundle ->
            (bundle.get("button_action") as ActionDialogFragment.ButtonAction).run {
                applyPositiveArgs(
                    RemoveDownloadResultHandler(this@FullScreenPlayerFragment)
                )
            }
        }
        // Login dialog.
        setResultListener(
            this@FullScreenPlayerFragment,
            "login_dialog",
        ) { _, bundle ->
            (bundle.get("button_action") as ActionDialogFragment.ButtonAction).run {
                applyPositiveArgs(
                    LoginResultHandler(this@FullScreenPlayerFragment)
                )
            }
        }
        // Streaming on WiFi dialog.
        setResultListener(
            this@FullScreenPlayerFragment,
            "stream_only_on_wifi_dialog",
        ) { _, bundle ->
            (bundle.get("button_action") as ActionDialogFragment.ButtonAction).run {
                applyPositiveArgs(
                    StreamOnlyOnWifiResultHandler(this@FullScreenPlayerFragment)
                )
            }
        }
    }

    // Result listeners are registered before anything else, so a dialog result arriving for a
    // recreated view finds its listener.
    override fun initViews()
    {
        setupResultListeners()
        // The same DurationFormatter is passed for both constructor arguments.
        playerAdapter = PlayerAdapter(
            durationFormatter,
            durationFormatter
        ).apply {
            seekListener = ::onSeek
            playPauseListener = ::onTogglePlayback
            createBookmarkListener = ::onCreateBookmark
            speedClickListener = ::showSpeedPicker
            downloadClickListener = ::onDownloadClick
            removeDownloadClickListener = ::onRemoveDownloadClick
            cancelDownloadClickListener = ::onCancelDownloadClick
            seekIncrementClickListener = ::showSeekIncrementPicker
            coverClickListener = ::onCoverClick
            rewindListener = ::onRewind
            fastForwardListener = ::onFastForward
            sleepModeListener = ::onToggleSleepMode
            imageLoader = this@FullScreenPlayerFragment.imageLoader
        }

        // Set up car mode adapter
        carModeAdapter = CarModeAdapter(::showCarMode)

        // Set up bookmarks header

        bookmarksHeaderAdapter = BookmarksHeaderAdapter { isExpanded ->
            bookmarksAdapter.run {
                this.showDelete = isExpanded
                // Rebinds every bookmark row so each one picks up the new showDelete value. With
                // zero items the range is empty and nothing is rebound.
                notifyItemRangeChanged(
                    0,
                    itemCount
                )
            }
        }

        // Set up bookmarks

        bookmarksAdapter = BookmarksAdapter(
            durationFormatter,
            dateTimeFormatter,
            ::onBookmarkSelected,
            ::deleteBookmark,
            BookmarkScreen.PLAYER,
        )

        // Placeholder for bookmarks

        bookmarksPlaceholderAdapter = BookmarksPlaceholderAdapter()

        //
        // Set up the recyclerview.
        //

        concatAdapter = ConcatAdapter(
            playerAdapter,
            carModeAdapter,
            bookmarksHeaderAdapter,
            bookmarksAdapter,
        )

        binding.run {
            rvPlayer.run {
                // On large screens each side gets 15% of the screen width, for example 240 px per
                // side on a 1600 px screen, leaving 1120 px for content.
                val horizontalPadding = if (context.getBooleanRes(R.bool.large_screen))
                {
                    (context.screenWidth() * 0.15).toInt()
                }
                else
                {
                    0
                }
                setPadding(
                    horizontalPadding,
                    paddingTop,
                    horizontalPadding,
                    paddingBottom,
                )
                // Vertical scrolling is blocked only while the controller reports visible; with no
                // controller, scrolling is allowed.
                layoutManager = object : LinearLayoutManager(context) {

                    override fun canScrollVertically(): Boolean
                    {
                        return slideController?.isVisible()?.not() ?: true
                    }
                }
                adapter = concatAdapter
                // isScrolled makes the chevron-to-scrolled animation and the fade-ins run once per
                // trip away from the top, until the list returns to its top.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {

                    private var isScrolled = false

                    override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int)
                    {
                        // Runs on every state change at the top. On a drag that starts at the top,
                        // this reset and the block below both run in the same call: first the
                        // reset, then the scrolled animation.
                        if (!recyclerView.canScrollVertically(-1))
                        {
                            isScrolled = false
                            resetChevron(this@FullScreenPlayerFragment)
                            viewShadow.fadeOut()
                        }
                        // 1 is RecyclerView.SCROLL_STATE_DRAGGING, so only a user drag starts the
                        // scrolled state, not a fling or a programmatic scroll.
                        if (i == 1 && !isScrolled)
                        {
                            isScrolled = true
                            this@FullScreenPlayerFragment.binding.run {
                                ivSlideChevron.setImageDrawable(
                                    AnimatedVectorDrawableCompat.create(
                                        root.context,
                                        R.drawable.avd_player_chevron_to_scrolled
                                    )
                                )
                                (ivSlideChevron.drawable as AnimatedVectorDrawableCompat).start()
                                viewChevronOverlay.fadeIn()
                            }
                            viewShadow.fadeIn()
                        }
                    }
                })
            }
            // Tapping the overlay returns to the top; the scroll listener then resets the chevron
            // when the list settles there.
            viewChevronOverlay.onClick { rvPlayer.smoothScrollToPosition(0) }
        }
    }

    // Several observers receive playerAdapter, so this must run after initViews has assigned it.
    // Flow sources are turned into LiveData, and those that pass Dispatchers.IO collect on that
    // dispatcher.
    override fun initObservers()
    {
        // @formatter:off
        observe(viewModel.sleepTimerEvent, SleepTimerEventObserver(this))
        observe(viewModel.bookmarkCreatedEvent, MessageEventObserver(this))
        observe(viewModel.roleDeniedEvent, LoginRequiredObserver(this))
        observe(viewModel.errorMessage, WifiOnlyObserver(this))
        observe(viewModel.loginRequiredEvent, MeteredDownloadObserver(this))
        observe(viewModel.playerStateLive, ProgressObserver(playerAdapter))
        observe(viewModel.getPlayerState(), PlaybackStateObserver(playerAdapter))
        // Null UI states are dropped before PlaybackActiveStateFlow, and equal consecutive results
        // are dropped after it, so SubmitPlaybackStateRef sees only changes.
        observe(PlaybackActiveStateFlow(viewModel.playerRepository.playbackStateDispatcher.uiState.filterNotNull()).distinctUntilChanged().asLiveData(Dispatchers.IO), SubmitPlaybackStateRef(playerAdapter))
        viewModel.let { model ->
            observe(PlaybackErrorFlow(model.playerRepository.playbackStateDispatcher.uiState.filterNotNull(), model).asLiveData(Dispatchers.IO), SubmitPlaybackErrorRef(playerAdapter))
        }
        observe(viewModel.currentPlayback, NowPlayingObserver(playerAdapter))
        // The map then distinctUntilChanged pair reaches CoverColorObserver only when the mapped
        // value changes, not on every currentPlayback emission.
        observe(viewModel.currentPlayback.map(ToTitleMapper()).distinctUntilChanged(), CoverColorObserver(this))
        observe(viewModel.playerRepository.speedStore.observeCount().asLiveData(Dispatchers.IO), SeekIncrementObserver(playerAdapter))
        // switchMap drops the previous source each time currentPlayback emits, so
        // DownloadStateObserver follows only the current item's source.
        observe(viewModel.currentPlayback.switchMap(ReleaseFlowLambda(viewModel)), DownloadStateObserver(playerAdapter))
        observe(viewModel.playerRepository.sleepModeController.observeState().asLiveData(), SleepTimerRemainingObserver(playerAdapter))
        observe(viewModel.playerRepository.sleepModeController.observeEvents().asLiveData(), SleepTimerRunningObserver(playerAdapter))
        observe(viewModel.pendingDialog, CreateBookmarkEventObserver(this))
        observe(viewModel.progress, SpeedEventObserver(playerAdapter))
        observe(viewModel.resultLiveData, ErrorEventObserver(this))
        observe(viewModel.dismissEvent, CloseEventObserver(this))
        viewModel.let { model ->
            observe(model.episodes, BindBookmarksAction(this))
        }
        // Same switchMap pattern as above: the download progress source is replaced whenever
        // currentPlayback emits.
        viewModel.let { model ->
            observe(model.currentPlayback.switchMap(DownloadProgressLiveDataMapper(model)), DownloadProgressRef(playerAdapter))
        }
        // These two events are raised by onRemoveDownloadClick and onCancelDownloadClick through
        // triggerConfirmationEvent.
        observe(viewModel.removeDownloadEvent, RemoveDownloadEventObserver(this))
        observe(viewModel.cancelDownloadEvent, CancelDownloadEventObserver(this))
        observe(viewModel.toastEvent, ShowControlsLambda(this))
        // @formatter:on
    }

    // Runs block only while the fragment has a view.
    private inline fun runWithView(block: () -> Unit)
    {
        // The view is null between onDestroyView and the next view creation, and block is skipped
        // in that window.
        if (view != null) block()
    }

    private fun setResultListener(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Unit)
    {
        fragment.setFragmentResultListener(requestKey, listener)
    }

    // viewLifecycleOwner throws when there is no view, which is why both the view and the activity
    // are checked first. The callback is tied to the view's lifecycle, so the dispatcher drops it
    // when the view is destroyed.
    private fun registerBackCallback()
    {
        val view = view
        val activity = activity
        if (view != null && activity != null)
        {
            val dispatcher = activity.onBackPressedDispatcher
            val owner = viewLifecycleOwner
            backPressedCallback.isEnabled = true
            dispatcher.addCallback(owner, backPressedCallback)
        }
    }

    // offset / 0.5 reaches the end color at half the slide. For example, offset 0.2 gives fraction
    // 0.4 (40% of the way from the player color to the controller's color), while any offset of
    // 0.5 or more gives 1 and the controller's color in full.
    private fun performOnDrag(offset: Float)
    {
        val fraction = min(offset / 0.5f, 1f)

        // Status bar color
        val statusColor: Int = argbEvaluator.evaluate(
            fraction,
            statusBarColor ?: defaultBackgroundColor,
            systemBarsController.colors.statusBarColor
        )
        systemBarsController.run {
            owner = systemBarsKey
            activity.window?.statusBarColor = statusColor
        }
        // Same 0.4 luminance rule as onExpanded, applied to the blended color.
        val statusBarIsLight = ColorUtils.calculateLuminance(statusColor) > 0.4f
        systemBarsController.run {
            owner = systemBarsKey
            barController?.isAppearanceLightStatusBars = statusBarIsLight
        }

        // Navigation bar color
        val navigationColor: Int = argbEvaluator.evaluate(
            fraction,
            navigationBarColor ?: defaultBackgroundColor,
            systemBarsController.colors.navigationBarColor
        )
        systemBarsController.run {
            owner = systemBarsKey
            activity.window?.navigationBarColor = navigationColor
        }
        val navigationBarIsLight = ColorUtils.calculateLuminance(navigationColor) > 0.4f
        systemBarsController.run {
            owner = systemBarsKey
            barController?.isAppearanceLightNavigationBars = navigationBarIsLight
        }
    }

    // The stub has a parent only until its first inflate, so inflation, binding and observer setup
    // happen once per view. The reveal part below runs on every call.
    private fun showCarMode(revealCenter: IntArray)
    {
        if (binding.carModeStub.parent != null)
        {
            val view = binding.carModeStub.inflate()

            // Returning Nothing lets each ?: below yield a non-null view, or throw with the
            // resource name of the missing id.
            fun missingView(id: Int): Nothing
            {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            // This view and the rewind-back view are not kept, but their lookups still throw if
            // they are absent.
            ViewBindings.findChildViewById<View>(view, R.id.bt_add_bookmark_car_mode) as ImageView?
                ?: missingView(R.id.bt_add_bookmark_car_mode)
            val btCloseCarMode = ViewBindings.findChildViewById<View>(view, R.id.bt_close_car_mode) as ImageButton?
                ?: missingView(R.id.bt_close_car_mode)
            ViewBindings.findChildViewById<View>(view, R.id.bt_rewind_back) as ImageView?
                ?: missingView(R.id.bt_rewind_back)
            val containerAddBookmarkCarMode = ViewBindings.findChildViewById<View>(view, R.id.container_add_bookmark_car_mode) as FrameLayout?
                ?: missingView(R.id.container_add_bookmark_car_mode)
            val containerPlayPauseCarMode = ViewBindings.findChildViewById<View>(view, R.id.container_play_pause_car_mode) as FrameLayout?
                ?: missingView(R.id.container_play_pause_car_mode)
            val containerRewindCarMode = ViewBindings.findChildViewById<View>(view, R.id.container_rewind_car_mode) as ConstraintLayout?
                ?: missingView(R.id.container_rewind_car_mode)
            // The four guidelines are optional: a missing one gives null and nothing is thrown.
            ViewBindings.findChildViewById<View>(view, R.id.gl_end_car_mode) as Guideline?
            ViewBindings.findChildViewById<View>(view, R.id.gl_end_cover_car_mode) as Guideline?
            ViewBindings.findChildViewById<View>(view, R.id.gl_start_car_mode) as Guideline?
            ViewBindings.findChildViewById<View>(view, R.id.gl_start_cover_car_mode) as Guideline?
            val ivCoverCarMode = ViewBindings.findChildViewById<View>(view, R.id.iv_cover_car_mode) as ReleaseCoverView?
                ?: missingView(R.id.iv_cover_car_mode)
            val pbProgressCarMode = ViewBindings.findChildViewById<View>(view, R.id.pb_progress_car_mode) as ProgressBar?
                ?: missingView(R.id.pb_progress_car_mode)
            val tvReleaseTitleCarMode = ViewBindings.findChildViewById<View>(view, R.id.tv_release_title_car_mode) as TextView?
                ?: missingView(R.id.tv_release_title_car_mode)
            val tvRewindCarMode = ViewBindings.findChildViewById<View>(view, R.id.tv_rewind_car_mode) as MaterialTextView?
                ?: missingView(R.id.tv_rewind_car_mode)

            // The inflated layout's root must be a ConstraintLayout, or this cast throws.
            val root = view as ConstraintLayout
            carModeBinding = CarModeBinding(
                root,
                btCloseCarMode,
                containerAddBookmarkCarMode,
                containerPlayPauseCarMode,
                containerRewindCarMode,
                ivCoverCarMode,
                pbProgressCarMode,
                tvReleaseTitleCarMode,
                tvRewindCarMode,
            )
            // Kept hidden until the reveal below; the reveal listener is given this same root.
            root.setVisible(false)
            btCloseCarMode.onClick(CloseCarModeClickListener(this))
            containerPlayPauseCarMode.setOnClickListener({ onTogglePlayback() })
            containerAddBookmarkCarMode.onClick(AddBookmarkClickListener(this))
            containerRewindCarMode.setOnClickListener({ onRewind() })
            containerRewindCarMode.setOnLongClickListener(RewindLongClickListener(this))

            // carModeBinding was just assigned, so this block always runs. Registering the
            // observers here attaches them once per inflation and not on every call.
            carModeBinding?.let { carMode ->
                observe(viewModel.getPlayerState(), CarModePlaybackStateObserver(this))
                observe(viewModel.playerStateLive, CarModeProgressObserver(carMode))
                observe(
                    PlaybackActiveStateFlow(viewModel.playerRepository.playbackStateDispatcher.uiState.filterNotNull()).distinctUntilChanged().asLiveData(Dispatchers.IO),
                    ActivatedBinder(carMode)
                )
                observe(viewModel.currentPlayback, CarModeNowPlayingObserver(carMode, this))
                observe(
                    viewModel.playerRepository.speedStore.observeCount().asLiveData(Dispatchers.IO),
                    CarModeSeekIncrementObserver(carMode, this)
                )
                viewModel.let { model ->
                    observe(
                        PlaybackErrorFlow(model.playerRepository.playbackStateDispatcher.uiState.filterNotNull(), model).asLiveData(Dispatchers.IO),
                        CoverErrorObserver(carMode)
                    )
                }
                observe(
                    viewModel.currentPlayback.map(ToTitleMapper()).distinctUntilChanged(),
                    CarModeCoverColorObserver(this)
                )
            }
        }

        // The center is stored in the tag so hideCarMode can shrink the overlay back around the
        // same point.
        carModeBinding?.root?.let { root ->
            root.tag = revealCenter
            val (centerX, centerY) = root.tag as IntArray
            ViewAnimationUtils.createCircularReveal(
                root,
                centerX,
                centerY,
                0f,
                hypot(binding.root.width.toFloat(), binding.root.height.toFloat())
            ).run {
                addListener(CarModeRevealAnimatorListener(root))
                start()
            }
        }
        // Hidden here and shown again by hideCarMode.
        slideController?.setVisible(false)
    }

    // The player is closed after navigating, so the destination is not left underneath the open
    // panel.
    private fun onCoverClick(releaseId: String)
    {
        val model = viewModel
        val destination = NavigationFactory.forReleaseId(releaseId)
        model.router.navigate(destination)
        slideController?.close()
    }

    // Bookmark playback and deletion run on Dispatchers.IO; rewind, fast-forward, seek and
    // play/pause run on Dispatchers.Default.
    private fun onBookmarkSelected(bookmark: Bookmark)
    {
        viewModel.run {
            viewModelScope.launch(
                Dispatchers.IO,
                block = PlayFromBookmarkCoroutine(this, bookmark)
            )
        }
    }

    private fun deleteBookmark(bookmarkId: String)
    {
        viewModel.run {
            viewModelScope.launch(
                Dispatchers.IO,
                block = DeleteBookmarkCoroutine(this, bookmarkId)
            )
        }
    }

    private fun onRewind()
    {
        viewModel.run {
            viewModelScope.launch(
                Dispatchers.Default,
                block = RewindCoroutine(this)
            )
        }
    }

    private fun onFastForward()
    {
        viewModel.run {
            viewModelScope.launch(
                Dispatchers.Default,
                block = FastForwardCoroutine(this)
            )
        }
    }

    // No dispatcher is given, so this runs on viewModelScope's default,
    // Dispatchers.Main.immediate.
    private fun onToggleSleepMode()
    {
        viewModel.run {
            viewModelScope.launch(
                block = ToggleSleepModeCoroutine(this)
            )
        }
    }

    private fun onSeek(position: Int)
    {
        viewModel.run {
            viewModelScope.launch(
                Dispatchers.Default,
                block = { seekTo(this@run, position) }
            )
        }
    }

    private fun onTogglePlayback()
    {
        viewModel.run {
            viewModelScope.launch(
                Dispatchers.Default,
                block = { togglePlayback(this@run) }
            )
        }
    }

    // A null progress returns from run before checkUserRoleAndExecute, so nothing happens at all.
    private fun onCreateBookmark(progress: PlaybackProgress?)
    {
        viewModel.run {
            checkUserRoleAndExecute(CreateBookmarkAction(this, progress ?: return@run))
        }
    }

    // Shown on parentFragmentManager, the same manager that setupResultListeners registers on.
    private fun showSpeedPicker()
    {
        SpeedPickerDialogFragment().show(parentFragmentManager, SpeedPickerDialogFragment.TAG)
    }

    private fun onDownloadClick()
    {
        viewModel.run {
            checkUserRoleAndExecute(DownloadAction(this))
        }
    }

    // The event set here is observed in initObservers by RemoveDownloadEventObserver; the cancel
    // variant below pairs with CancelDownloadEventObserver.
    private fun onRemoveDownloadClick()
    {
        viewModel.run {
            viewModelScope.launch(
                Dispatchers.IO,
                block = { triggerConfirmationEvent(this@run, removeDownloadEvent) }
            )
        }
    }

    private fun onCancelDownloadClick()
    {
        viewModel.run {
            viewModelScope.launch(
                Dispatchers.IO,
                block = { triggerConfirmationEvent(this@run, cancelDownloadEvent) }
            )
        }
    }

    private fun showSeekIncrementPicker()
    {
        SeekIncrementDialogFragment().show(parentFragmentManager, SeekIncrementDialogFragment.TAG)
    }

    // Created enabled. Priority goes to car mode first, then to the panel controller, and finally
    // to the rest of the back stack.
    private inner class BackPressedCallbackImpl : OnBackPressedCallback(true)
    {

        override fun handleOnBackPressed()
        {
            runWithView {
                // With no car-mode binding the result is null, so control falls to the else
                // branch.
                val isCarModeVisible = carModeBinding?.root?.let { it.visibility == View.VISIBLE }
                if (isCarModeVisible == true)
                {
                    hideCarMode(this@FullScreenPlayerFragment)
                }
                else
                {
                    // Otherwise back closes the sliding player. Without a controller, the callback
                    // disables itself and then passes the press on through the activity.
                    slideController?.run {
                        close()
                    } ?: run {
                        // The callback is disabled before the press is re-dispatched. Otherwise
                        // the dispatcher, which only calls enabled callbacks, would hand the press
                        // straight back to this one.
                        this@BackPressedCallbackImpl.isEnabled = false
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            }
        }
    }
}
