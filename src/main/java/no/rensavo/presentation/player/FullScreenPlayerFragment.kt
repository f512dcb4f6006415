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
import bookmark.CreateBookmarkDialog
import bookmarkresult.BookmarkCreateResult
import callback.DistinctValueCallback
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.textview.MaterialTextView
import contextext.getBooleanRes
import contextext.getColorRes
import contextext.screenWidth
import app.model.Bookmark
import databinding.CarModeBinding
import databinding.FragmentFullscreenPlayerBinding
import dialogfragment.ActionDialogFragment
import f.d0_2
import f.r_2
import formatter.DateTimeFormatter
import formatter.DurationFormatter
import kotlin.jvm.internal.Ref
import kotlin.math.hypot
import kotlin.math.min
import kotlinx.coroutines.launch
import lifecycleext.observe
import listener.FragmentClickListener
import navigation.ReleaseDestination
import no.rensavo.presentation.common.view.ReleaseCoverView
import playback2.PlaybackProgress
import playback.PositionFlow
import player.AddBookmarkClickListener
import player.AddBookmarkTask
import player.BasePlayerFragment
import player.BookmarkCountObserver
import player.BookmarkCountSource
import player.BookmarkListObserver
import player.BookmarkListSource
import player.CancelDownloadEventObserver
import player.ui.CarModeAdapter
import player.CarModeAvailableObserver
import player.CarModeChapterObserver
import player.CarModeCoverColorObserver
import player.CarModeHideAnimatorListener
import player.CarModeNowPlayingObserver
import player.CarModePlaybackStateObserver
import player.CarModePositionObserver
import player.CarModeProgressObserver
import player.CarModeRevealAnimatorListener
import player.CarModeSeekIncrementObserver
import player.ChapterFlow
import player.ChapterObserver
import player.CloseCarModeClickListener
import player.CloseEventObserver
import player.CoverColorMapper
import player.CoverColorObserver
import player.CreateBookmarkAction
import player.CreateBookmarkEventObserver
import player.DeleteBookmarkTask
import player.DownloadAction
import player.DownloadStateObserver
import player.ErrorEventObserver
import player.ExpandedPlayerTask
import player.FastForwardTask
import player.LoginRequiredObserver
import player.MessageEventObserver
import player.MeteredDownloadObserver
import player.NowPlayingObserver
import player.PlaybackStateObserver
import player.PlayerAdapter
import player.PlayerSlideController
import player.PositionObserver
import player.ProgressObserver
import player.PublishEventTask
import player.RemoveDownloadEventObserver
import player.RewindLongClickListener
import player.RewindTask
import player.SeekIncrementObserver
import player.SeekIncrementTask
import player.SeekTask
import player.SelectBookmarkTask
import player.SleepModeTask
import player.SleepTimerEventObserver
import player.SleepTimerRemainingObserver
import player.SleepTimerRunningObserver
import player.SlidingPlayerContent
import player.SpeedEventObserver
import player.TogglePlaybackTask
import player.WifiOnlyObserver
import rg.y0_2
import ro.echo.R
import seekincrement.SeekIncrementDialog
import sleeptimer.SleepTimerDialog
import viewbinding.viewBinding
import view.clicks.fadeIn
import view.clicks.fadeOut
import view.clicks.hide
import viewext.onClick
import view.clicks.setVisible

class FullScreenPlayerFragment :
    BasePlayerFragment(),
    SlidingPlayerContent
{

    companion object
    {

        @JvmStatic
        fun hideCarMode(fragment: FullScreenPlayerFragment)
        {
            with(fragment)
            {
                // This only acts once car mode has been inflated. The center that showCarMode
                // stored in root.tag is reused, so the circle shrinks back to the point it opened
                // from.
                carModeBinding?.root?.let { root ->
                    val (centerX, centerY) = root.tag as IntArray
                    // hypot of the fragment root's width and height is its diagonal. A circle of
                    // that radius covers the whole view from any center inside it, so animating it
                    // down to 0 clips car mode away completely.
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
                // Dragging was turned off while car mode was shown. It is turned back on here even
                // when car mode was never inflated.
                slideController?.setDraggable(true)
            }
        }

        @JvmStatic
        fun resetChevron(fragment: FullScreenPlayerFragment)
        {
            with(fragment)
            {
                binding.run {
                    // A new drawable is created on each call so the animation starts from its
                    // first frame. The cast relies on the drawable that was just set.
                    ivSlideChevron.setImageDrawable(
                        AnimatedVectorDrawableCompat.create(root.context, R.drawable.avd_player_chevron_to_default)
                    )
                    (ivSlideChevron.drawable as AnimatedVectorDrawableCompat).start()
                    viewChevronOverlay.fadeOut()
                }
            }
        }
    }

    lateinit var durationFormatter: DurationFormatter
    lateinit var dateTimeFormatter: DateTimeFormatter
    var slideController: PlayerSlideController? = null

    var carModeBinding: CarModeBinding? = null
    var navigationBarColor: Int? = null
    var statusBarColor: Int? = null
    val binding: FragmentFullscreenPlayerBinding by viewBinding(FragmentFullscreenPlayerBinding::bind)
    val viewModel: PlayerViewModel by viewModels()

    private val self = this

    private var concatAdapter: ConcatAdapter by autoCleared()
    var playerAdapter: PlayerAdapter by autoCleared()
    private var carModeAdapter: CarModeAdapter by autoCleared()
    private var bookmarksHeaderAdapter: BookmarksHeaderAdapter by autoCleared()
    private var bookmarksPlaceholderAdapter: BookmarksPlaceholderAdapter by autoCleared()
    private var bookmarksAdapter: BookmarksAdapter by autoCleared()

    private val backPressedCallback = BackPressedCallbackImpl()

    // Default player background color.
    val defaultBackgroundColor: Int by lazy { b0().getColorRes(R.color.bg_player_stub) }

    private val argbEvaluator = ArgbEvaluatorCompat.getInstance()

    // Forwards slide offsets to performOnDrag.
    private val dragDispatcher = DistinctValueCallback(
        Ref.ObjectRef<Any?>(),
        ::performOnDrag
    )

    // carModeBinding is cleared before super.N(), so a later showCarMode on a new view inflates
    // and binds fresh views. If the player was not collapsed, the system bars it colored are reset
    // here.
    override fun N()
    {
        carModeBinding = null
        super.N()
        slideController?.let {
            if (!it.isCollapsed()) resetSystemBars()
        }
    }

    override fun R()
    {
        super.R()
        backPressedCallback.b()
    }

    override fun S()
    {
        super.S()
        // With no slide controller the back callback is always registered. With one, it is
        // registered only while the player is not collapsed.
        slideController?.let {
            if (!it.isCollapsed()) registerBackCallback()
        } ?: run {
            registerBackCallback()
        }
    }

    override fun isConfigurationChanging(): Boolean
    {
        return d0_2.q(q()?.isChangingConfigurations)
    }

    override fun onCollapsed()
    {
        if (C())
        {
            // Collapsing hands the system bars back and returns the chevron and shadow to their
            // resting state.
            backPressedCallback.b()
            resetSystemBars()
            runWithView {
                resetChevron(this)
                binding.rvPlayer.i0(0)
                binding.viewShadow.hide()
            }
        }
    }

    override fun attachController(bV: SlidingPlayerLayout.Controller)
    {
        slideController = bV
    }

    override fun canScrollUp(): Boolean
    {
        return binding.rvPlayer.canScrollVertically(-1)
    }

    override fun onSlide(f1: Float)
    {
        dragDispatcher.invoke(f1)
    }

    override fun onExpanded()
    {
        registerBackCallback()

        //
        // Handle status bar color
        //

        val statusBarColor = statusBarColor ?: defaultBackgroundColor
        // statusBarColor falls back to defaultBackgroundColor while it is null.
        systemBarsController.run {
            ownerKey = systemBarsKey
            activity.window?.statusBarColor = statusBarColor
        }
        // The flag passed on is true only when the color scores above 0.4. performOnDrag uses the
        // same threshold, so the expanded state and the end of a drag agree.
        l0.a_2.b(statusBarColor).let { luminance ->
            val statusBarIsLight = luminance > 0.4f
            systemBarsController.run {
                ownerKey = systemBarsKey
                insetsController?.a?.d(statusBarIsLight)
            }
        }

        //
        // Handle navigation bar color
        //

        val navigationBarColor = navigationBarColor ?: defaultBackgroundColor
        systemBarsController.run {
            ownerKey = systemBarsKey
            activity.window?.navigationBarColor = navigationBarColor
        }
        // The same 0.4 rule as the status bar, applied to the navigation bar color.
        l0.a_2.b(navigationBarColor).let { luminance ->
            val navigationBarIsLight = luminance > 0.4f
            systemBarsController.run {
                ownerKey = systemBarsKey
                insetsController?.a?.c(navigationBarIsLight)
            }
        }

        //
        // Start the expanded player job unless it is already running
        //

        viewModel.run {
            val job = expandedJob
            // A job that is still active is left running, so repeated expansions never start a
            // second ExpandedPlayerTask. A finished or cancelled job is replaced.
            if (job == null || !job.isActive)
            {
                expandedJob = viewModelScope.launch(
                    y0_2.c,
                    block = ExpandedPlayerTask(this, null)
                )
            }
        }
    }

    override fun onSlideStarted()
    {
    }

    override fun setupResultListeners()
    {
        o0.a_2.n(
            this@FullScreenPlayerFragment,
            CreateBookmarkDialog.KEY,
        ) { _, bundle ->
            bundle.getParcelable<BookmarkCreateResult>("bookmark_create_result")
                ?.let {
                    // A result without a BookmarkCreateResult under "bookmark_create_result" is
                    // ignored and no task is launched.
                    viewModel.run {
                        viewModelScope.launch(
                            y0_2.c,
                            block = AddBookmarkTask(this, it, null)
                        )
                    }
                }
        }

        o0.a_2.n(
            this@FullScreenPlayerFragment,
            SeekIncrementDialog.KEY,
        ) { _, bundle ->
            viewModel.run {
                viewModelScope.launch(
                    y0_2.c,
                    block = SeekIncrementTask(
                        this,
                        bundle.getInt("seek_increment"),
                        null
                    )
                )
            }
        }

        o0.a_2.n(
            this@FullScreenPlayerFragment,
            SleepTimerDialog.KEY,
        ) { _, bundle ->
            val delaySeconds = bundle.getInt("sleep_delay_seconds")
            // This starts the timer and also stores the chosen delay through preferences.
            viewModel.playback.run {
                sleepTimer.start(delaySeconds)
                preferences.setSleepTimerDelay(delaySeconds)
            }
        }

        // Sleep timer cancel dialog.
        o0.a_2.n(
            this@FullScreenPlayerFragment,
            "sleep_timer_cancel_dialog",
        ) { _, bundle ->
            (bundle.get("button_action") as ActionDialogFragment.Action).run {
                // Each of these dialog results must carry an ActionDialogFragment.Action under
                // "button_action". Any other value makes the cast throw.
                handle(
                    SleepTimerCancelResultHandler(this@FullScreenPlayerFragment)
                )
            }
        }
        // Metered download warning.
        o0.a_2.n(
            this@FullScreenPlayerFragment,
            "metered_download_warning_dialog",
        ) { _, bundle ->
            (bundle.get("button_action") as ActionDialogFragment.Action).run {
                handle(
                    MeteredDownloadResultHandler(this@FullScreenPlayerFragment)
                )
            }
        }
        // Download cancel dialog.
        o0.a_2.n(
            this@FullScreenPlayerFragment,
            "cancel_download_warning_dialog",
        ) { _, bundle ->
            (bundle.get("button_action") as ActionDialogFragment.Action).run {
                handle(
                    CancelDownloadResultHandler(this@FullScreenPlayerFragment)
                )
            }
        }
        // Removal dialog.
        o0.a_2.n(
            this@FullScreenPlayerFragment,
            "remove_download_warning_dialog",
        ) { _, bundle ->
            (bundle.get("button_action") as ActionDialogFragment.Action).run {
                handle(
                    RemoveDownloadResultHandler(this@FullScreenPlayerFragment)
                )
            }
        }
        // Login dialog.
        o0.a_2.n(
            this@FullScreenPlayerFragment,
            "login_dialog",
        ) { _, bundle ->
            (bundle.get("button_action") as ActionDialogFragment.Action).run {
                handle(
                    LoginResultHandler(this@FullScreenPlayerFragment)
                )
            }
        }
        // Streaming on WiFi dialog.
        o0.a_2.n(
            this@FullScreenPlayerFragment,
            "stream_only_on_wifi_dialog",
        ) { _, bundle ->
            (bundle.get("button_action") as ActionDialogFragment.Action).run {
                handle(
                    StreamOnlyOnWifiResultHandler(this@FullScreenPlayerFragment)
                )
            }
        }
    }

    override fun setupViews()
    {
        playerAdapter = PlayerAdapter(
            durationFormatter,
            progressFormatter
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
        }

        // Set up car mode adapter
        carModeAdapter = CarModeAdapter(::showCarMode)

        // Set up bookmarks header

        bookmarksHeaderAdapter = BookmarksHeaderAdapter { isExpanded ->
            bookmarksAdapter.run {
                // Expansion affects every bookmark row, so the whole range is rebound rather than
                // a single item.
                this.isExpanded = isExpanded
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
                // On large screens, 15% of the screen width pads each side. A 1200 px wide screen
                // gets 180 px left and right, leaving 840 px for content.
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
                layoutManager = object : LinearLayoutManager(context) {

                    override fun p(): Boolean
                    {
                        // This is true unless a slide controller exists and reports the player as
                        // collapsed.
                        return slideController?.isCollapsed()?.not() ?: true
                    }
                }
                adapter = concatAdapter
                // isScrolled makes the chevron-to-scrolled animation run once per move away from
                // the top. Reaching the top again re-arms it.
                j(object : RecyclerView.r_2() {

                    private var isScrolled = false

                    override fun a(i: Int, recyclerView: RecyclerView)
                    {
                        // At the top, the chevron and shadow are reset on every callback, before
                        // the state check below.
                        if (!recyclerView.canScrollVertically(-1))
                        {
                            isScrolled = false
                            resetChevron(this@FullScreenPlayerFragment)
                            viewShadow.fadeOut()
                        }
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
            viewChevronOverlay.onClick { rvPlayer.l0(0) }
        }
    }

    override fun setupObservers()
    {
        // @formatter:off
        observe(viewModel.sleepTimerEvent, SleepTimerEventObserver(this))
        // Car mode registers its own observers on several of these same streams when it is first
        // inflated.
        observe(viewModel.messageEvent, MessageEventObserver(this))
        observe(viewModel.loginRequiredEvent, LoginRequiredObserver(this))
        observe(viewModel.wifiOnlyEvent, WifiOnlyObserver(this))
        observe(viewModel.meteredDownloadEvent, MeteredDownloadObserver(this))
        observe(viewModel.progress, ProgressObserver(playerAdapter))
        observe(viewModel.playbackState(), PlaybackStateObserver(playerAdapter))
        observe(d0_2.i(PositionFlow(viewModel.playback.positionSource.positions())).asLiveData(y0_2.c), PositionObserver(playerAdapter))
        viewModel.let { model ->
            observe(d0_2.i(ChapterFlow(model.playback.positionSource.positions(), model)).asLiveData(y0_2.c), ChapterObserver(playerAdapter))
        }
        observe(viewModel.nowPlaying, NowPlayingObserver(playerAdapter))
        observe(viewModel.nowPlaying.map(CoverColorMapper.INSTANCE).distinctUntilChanged(), CoverColorObserver(this))
        observe(viewModel.playback.settings.seekIncrement().asLiveData(y0_2.c), SeekIncrementObserver(playerAdapter))
        observe(viewModel.downloadState, DownloadStateObserver(playerAdapter))
        observe(viewModel.playback.sleepTimer.remaining().asLiveData(), SleepTimerRemainingObserver(playerAdapter))
        observe(viewModel.playback.sleepTimer.isRunning().asLiveData(), SleepTimerRunningObserver(playerAdapter))
        observe(viewModel.createBookmarkEvent, CreateBookmarkEventObserver(this))
        observe(viewModel.speedEvent, SpeedEventObserver(this))
        observe(viewModel.errorEvent, ErrorEventObserver(this))
        observe(viewModel.closeEvent, CloseEventObserver(this))
        viewModel.let { model ->
            observe(model.nowPlaying.switchMap(BookmarkListSource(model)), BookmarkListObserver(playerAdapter))
        }
        viewModel.let { model ->
            observe(model.nowPlaying.switchMap(BookmarkCountSource(model)), BookmarkCountObserver(playerAdapter))
        }
        observe(viewModel.removeDownloadEvent, RemoveDownloadEventObserver(this))
        observe(viewModel.cancelDownloadEvent, CancelDownloadEventObserver(this))
        observe(viewModel.carModeAvailable, CarModeAvailableObserver(this))
        // @formatter:on
    }

    private fun registerBackCallback()
    {
        // Registration happens only when both the view and the host activity exist; otherwise the
        // call does nothing.
        val view = J
        val activity = q()
        if (view != null && activity != null)
        {
            val dispatcher = activity.b()
            val owner = z()
            backPressedCallback.c(true)
            dispatcher.a(owner, backPressedCallback)
        }
    }

    private fun performOnDrag(offset: Float)
    {
        // The blend finishes halfway through the slide. Offset 0 keeps the player's color, 0.25
        // gives a 50/50 mix with the default bar color, and 0.5 or more gives the default color
        // outright.
        val fraction = min(offset / 0.5f, 1f)

        // Status bar color
        val statusColor: Int = argbEvaluator.evaluate(
            fraction,
            statusBarColor ?: defaultBackgroundColor,
            systemBarsController.defaultColors.statusBarColor
        )
        // ownerKey is set again before each window or insets access, matching every other system
        // bar update in this class.
        systemBarsController.run {
            ownerKey = systemBarsKey
            activity.window?.statusBarColor = statusColor
        }
        // The same 0.4 threshold as onExpanded, checked on every drag frame, so the icon style can
        // flip partway through a drag.
        val statusBarIsLight = l0.a_2.b(statusColor) > 0.4f
        systemBarsController.run {
            ownerKey = systemBarsKey
            insetsController?.a?.d(statusBarIsLight)
        }

        // Navigation bar color
        val navigationColor: Int = argbEvaluator.evaluate(
            fraction,
            navigationBarColor ?: defaultBackgroundColor,
            systemBarsController.defaultColors.navigationBarColor
        )
        systemBarsController.run {
            ownerKey = systemBarsKey
            activity.window?.navigationBarColor = navigationColor
        }
        val navigationBarIsLight = l0.a_2.b(navigationColor) > 0.4f
        systemBarsController.run {
            ownerKey = systemBarsKey
            insetsController?.a?.c(navigationBarIsLight)
        }
    }

    private fun showCarMode(revealCenter: IntArray)
    {
        // A ViewStub leaves its parent once inflated, so this branch runs only on the first
        // showCarMode for a given view. Later calls reuse carModeBinding and only replay the
        // reveal.
        if (binding.carModeStub.parent != null)
        {
            val view = binding.carModeStub.inflate()

            // A required view that is missing throws with its resource name. The four guidelines
            // are looked up but may be absent.
            fun missingView(id: Int): Nothing
            {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            o0.a_2.g(R.id.bt_add_bookmark_car_mode, view) as ImageView?
                ?: missingView(R.id.bt_add_bookmark_car_mode)
            val btCloseCarMode = o0.a_2.g(R.id.bt_close_car_mode, view) as ImageButton?
                ?: missingView(R.id.bt_close_car_mode)
            o0.a_2.g(R.id.bt_rewind_back, view) as ImageView?
                ?: missingView(R.id.bt_rewind_back)
            val containerAddBookmarkCarMode = o0.a_2.g(R.id.container_add_bookmark_car_mode, view) as FrameLayout?
                ?: missingView(R.id.container_add_bookmark_car_mode)
            val containerPlayPauseCarMode = o0.a_2.g(R.id.container_play_pause_car_mode, view) as FrameLayout?
                ?: missingView(R.id.container_play_pause_car_mode)
            val containerRewindCarMode = o0.a_2.g(R.id.container_rewind_car_mode, view) as ConstraintLayout?
                ?: missingView(R.id.container_rewind_car_mode)
            o0.a_2.g(R.id.gl_end_car_mode, view) as Guideline?
            o0.a_2.g(R.id.gl_end_cover_car_mode, view) as Guideline?
            o0.a_2.g(R.id.gl_start_car_mode, view) as Guideline?
            o0.a_2.g(R.id.gl_start_cover_car_mode, view) as Guideline?
            val ivCoverCarMode = o0.a_2.g(R.id.iv_cover_car_mode, view) as ReleaseCoverView?
                ?: missingView(R.id.iv_cover_car_mode)
            val pbProgressCarMode = o0.a_2.g(R.id.pb_progress_car_mode, view) as ProgressBar?
                ?: missingView(R.id.pb_progress_car_mode)
            val tvReleaseTitleCarMode = o0.a_2.g(R.id.tv_release_title_car_mode, view) as TextView?
                ?: missingView(R.id.tv_release_title_car_mode)
            val tvRewindCarMode = o0.a_2.g(R.id.tv_rewind_car_mode, view) as MaterialTextView?
                ?: missingView(R.id.tv_rewind_car_mode)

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
            // The root starts hidden, so nothing appears before the reveal below is started.
            root.setVisible(false)
            btCloseCarMode.onClick(CloseCarModeClickListener(this))
            containerPlayPauseCarMode.setOnClickListener(FragmentClickListener(2, this))
            containerAddBookmarkCarMode.onClick(AddBookmarkClickListener(this))
            containerRewindCarMode.setOnClickListener(com.google.android.material.datepicker.r_2(1, this))
            containerRewindCarMode.setOnLongClickListener(RewindLongClickListener(this))

            // These observers are added only inside the inflation branch, so each stream gets one
            // car-mode observer per inflated car-mode view.
            carModeBinding?.let { carMode ->
                observe(viewModel.playbackState(), CarModePlaybackStateObserver(this))
                observe(viewModel.progress, CarModeProgressObserver(carMode))
                observe(
                    d0_2.i(PositionFlow(viewModel.playback.positionSource.positions())).asLiveData(y0_2.c),
                    CarModePositionObserver(carMode)
                )
                observe(viewModel.nowPlaying, CarModeNowPlayingObserver(carMode, this))
                observe(
                    viewModel.playback.settings.seekIncrement().asLiveData(y0_2.c),
                    CarModeSeekIncrementObserver(carMode, this)
                )
                viewModel.let { model ->
                    observe(
                        d0_2.i(ChapterFlow(model.playback.positionSource.positions(), model)).asLiveData(y0_2.c),
                        CarModeChapterObserver(carMode)
                    )
                }
                observe(
                    viewModel.nowPlaying.map(CoverColorMapper.INSTANCE).distinctUntilChanged(),
                    CarModeCoverColorObserver(this)
                )
            }
        }

        // The center is stored in the tag because hideCarMode reads it back. Here the reveal grows
        // from radius 0 to the root's diagonal.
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
        // Dragging stays off while car mode covers the player; hideCarMode turns it back on.
        slideController?.setDraggable(false)
    }

    private fun onCoverClick(releaseId: String)
    {
        val model = viewModel
        val destination = ReleaseDestination.forRelease(releaseId)
        model.navigator.navigate(destination)
        // Navigation is issued first, then the sliding player is closed.
        slideController?.close()
    }

    private fun onBookmarkSelected(bookmark: Bookmark)
    {
        viewModel.run {
            viewModelScope.launch(
                y0_2.c,
                block = SelectBookmarkTask(this, bookmark, null)
            )
        }
    }

    private fun deleteBookmark(bookmarkId: String)
    {
        viewModel.run {
            viewModelScope.launch(
                y0_2.c,
                block = DeleteBookmarkTask(this, bookmarkId, null)
            )
        }
    }

    private fun onRewind()
    {
        viewModel.run {
            viewModelScope.launch(
                y0_2.a,
                block = RewindTask(this, null)
            )
        }
    }

    private fun onFastForward()
    {
        viewModel.run {
            viewModelScope.launch(
                y0_2.a,
                block = FastForwardTask(this, null)
            )
        }
    }

    private fun onToggleSleepMode()
    {
        viewModel.run {
            viewModelScope.launch(
                block = SleepModeTask(this, null)
            )
        }
    }

    private fun onSeek(position: Int)
    {
        viewModel.run {
            viewModelScope.launch(
                y0_2.a,
                block = SeekTask(this, position, null)
            )
        }
    }

    private fun onTogglePlayback()
    {
        viewModel.run {
            viewModelScope.launch(
                y0_2.a,
                block = TogglePlaybackTask(this, null)
            )
        }
    }

    private fun onCreateBookmark(progress: PlaybackProgress?)
    {
        viewModel.run {
            runIfAllowed(CreateBookmarkAction(this, progress))
        }
    }

    private fun showSpeedPicker()
    {
        SpeedPickerDialog().k0(v(), SpeedPickerDialog.TAG)
    }

    private fun onDownloadClick()
    {
        viewModel.run {
            runIfAllowed(DownloadAction(this))
        }
    }

    private fun onRemoveDownloadClick()
    {
        viewModel.run {
            viewModelScope.launch(
                y0_2.c,
                block = PublishEventTask(this, removeDownloadEvent, null)
            )
        }
    }

    private fun onCancelDownloadClick()
    {
        viewModel.run {
            viewModelScope.launch(
                y0_2.c,
                block = PublishEventTask(this, cancelDownloadEvent, null)
            )
        }
    }

    private fun showSeekIncrementPicker()
    {
        SeekIncrementDialog().k0(v(), SeekIncrementDialog.KEY)
    }

    private inner class BackPressedCallbackImpl : r_2(true)
    {

        override fun a()
        {
            runWithView {
                // This is null when car mode was never inflated. In that case the branch below
                // treats car mode as not visible.
                val isCarModeVisible = carModeBinding?.root?.let { it.visibility == View.VISIBLE }
                if (d0_2.q(isCarModeVisible))
                {
                    // Car mode takes priority: while its root is visible, back hides it and leaves
                    // the sliding player as it is.
                    hideCarMode(this@FullScreenPlayerFragment)
                }
                else
                {
                    // Otherwise back closes the sliding player. Without a controller, the callback
                    // calls c(false) on itself and then passes the press on through the activity.
                    slideController?.run {
                        close()
                    } ?: run {
                        this@BackPressedCallbackImpl.c(false)
                        q()?.b()?.b()
                    }
                }
            }
        }
    }
}
