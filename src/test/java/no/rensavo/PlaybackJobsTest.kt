package no.rensavo

import android.app.NotificationManager
import android.graphics.drawable.ClipDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.browse.BrowseFragment
import app.model.DownloadStatus
import no.rensavo.presentation.common.view.DownloadView
import app.home.HomeFragment
import app.release.details.ReleaseDetailsFragment2
import app.release.finish.ReleaseFinishFragment
import bookmarks.BookmarksFragment
import bookmarks.CreateBookmarkDialogFragment
import com.whinc.widget.ratingbar.RatingBar
import no.rensavo.data.playback.PlayerNotificationManager
import no.rensavo.presentation.RootActivity
import no.rensavo.presentation.common.view.ReleasePanelView
import no.rensavo.presentation.player.FullScreenPlayerFragment
import no.rensavo.presentation.player.SpeedPickerDialogFragment
import app.actiondialog.ActionDialogFragment
import app.di3.AppComponent
import app.listener.PlaybackListener
import app.player2.PlayerEngineItem
import app.sleeptimer.SleepTimerDialogFragment
import app.settings2.SettingsFragment
import playback2.PlayerViewState
import app.ui.base.SeekIncrementDialogFragment
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import ro.echo.R

/** Jobs of the player (J10, J13, J24), from the app's start. */
// The server keeps each user's listening progress for the whole class: the book is listened to the end before the controls (theS*) are tried on it.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class PlaybackJobsTest : StartedApp() {

    /** Opens a release's details from its row in the Browse tab, as a user does. */
    private fun openDetails(activity: RootActivity, title: String): ReleaseDetailsFragment2 {
        val browse = await { activity.supportFragmentManager.find(BrowseFragment::class.java) }!!
        val list = browse.requireView().findViewById<View>(R.id.rv_browse)
        var row = await { layOut(list); withText(list, title) }!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // The page returns the player to the server's last place once (isSelected while its progress fetch runs); landing
        // after a tap on Play, that return cancels the play: a user's tap comes after it.
        return await { activity.supportFragmentManager.find(ReleaseDetailsFragment2::class.java)?.takeIf { it.viewModel.isSelected.value == false } }!!
    }

    /** The owner of The Harbour Light plays it from its page: the mini player shows it, and a tap opens the full-screen player. */
    @Test
    fun playingAnOwnedAudiobookShowsTheMiniPlayerAndTheFullScreenPlayer() {
        val activity = startApp()
        val home = signIn(activity, "listener@example.com", "listener1")
        val player = playAndOpenPlayer(activity, home)
        assertEquals("The Harbour Light", await { layOut(player); player.findViewById<TextView>(R.id.tv_player_title)?.text?.toString()?.takeIf { it.isNotEmpty() } })
        // Over the title, the book's cover (its placeholder while it loads).
        assertNotNull(await { player.findViewById<View>(R.id.iv_player_cover).findViewById<ImageView>(R.id.iv_inner_release_cover).drawable })
        // The bar spans the release's tracks as the server gives them: 4 s and 5 s (until its first bind it has the SeekBar's 100).
        assertEquals(9, await { player.findViewById<SeekBar>(R.id.seek_bar)?.max?.takeIf { it != 100 } })
    }

    /**
     * Without the book its page offers only the sample, with the access hint; the sample plays in the mini player,
     * which lays its title out between the cover and the play button (a touch on the title opens the player).
     */
    @Test
    fun aListenerWithoutTheBookPlaysOnlyItsSample() {
        val activity = startApp()
        val home = signIn(activity)
        val details = openDetails(activity, "The Harbour Light")
        val page = details.requireView()
        fun shown(id: Int) = page.findViewById<View>(id).isShown
        // Bound once the release and its access are known: the sample without the full play button.
        val sample = await { page.findViewById<View>(R.id.bt_play_release_preview).takeIf { withText(page, "The Harbour Light") != null && it.isShown && !shown(R.id.bt_play_release) } }!!
        assertEquals(true, shown(R.id.tv_release_accessibility_hint))
        sample.performClick()
        val panel = home.requireView().findViewById<ReleasePanelView>(R.id.player_release_panel)
        assertEquals("The Harbour Light", await { panel.releaseTitle?.toString()?.takeIf { it.isNotEmpty() } })
        val height = panel.layoutParams.height
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        panel.layout(0, 0, 1080, height)
        val (cover, title, action) = listOf(R.id.cover_release, R.id.tv_release_panel_title, R.id.bt_release_panel_action).map { panel.findViewById<View>(it) }
        assertEquals(listOf(true, true), listOf(title.left >= cover.right, title.right <= action.left))
    }

    /** A book not out yet offers its sample without the hint to buy it (the page's binder leaves the hint as laid out). */
    @Test
    fun aBookNotOutYetOffersItsSampleWithoutTheBuyHint() {
        val book = serverRelease("r1")
        book.put("media_available_from", "2099-01-01T00:00:00Z")
        try {
            val activity = startApp()
            signIn(activity)
            val page = openDetails(activity, "The Harbour Light").requireView()
            await { page.findViewById<View>(R.id.bt_play_release_preview).takeIf { withText(page, "The Harbour Light") != null && it.isShown } }!!
            assertEquals(false, page.findViewById<View>(R.id.tv_release_accessibility_hint).isShown)
        } finally {
            book.remove("media_available_from")
        }
    }

    /** A bookmark added from the player with a note is listed in the player and on the release's bookmarks screen. */
    @Test
    fun aBookmarkAddedInThePlayerIsListedThere() {
        val activity = startApp()
        val home = signIn(activity, "listener@example.com", "listener1")
        val player = playAndOpenPlayer(activity, home)
        // The book plays on to its end as the looper's clock moves, and its end screen opens over whatever is shown (sliding the
        // player down): that first, and the user slides the player up again.
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); activity.supportFragmentManager.find(ReleaseFinishFragment::class.java) }!!
        slideThePlayerUp(home)
        // Each change of the player's state has it fetch the release's bookmarks anew, to store in place of those it holds: a
        // fetch the server answered before it had the new bookmark would list them without it. The listener rests the book
        // paused (at second 1), and taps Create once the player's fetch after that last change has ended.
        pauseAtSecondOne(activity, player)
        await { layOut(player); player.findViewById<View>(R.id.bt_player_bookmark) }!!.performClick()
        val dialog = await { activity.supportFragmentManager.find(CreateBookmarkDialogFragment::class.java)?.dialog?.takeIf { it.isShowing } }!!
        dialog.findViewById<EditText>(R.id.et_add_bookmark).setText("The light again")
        val fetch = activity.supportFragmentManager.find(FullScreenPlayerFragment::class.java)!!.viewModel
        await { fetch.queueState?.takeIf { it.isCompleted } }!!
        dialog.findViewById<View>(R.id.bt_bookmark_create).performClick()
        assertEquals("The light again", await { layOut(player); withText(player, "The light again")?.let { (it as TextView).text.toString() } })
        // Back closes the player and the book's end screen: the release's page lists it too.
        val details = await {
            activity.supportFragmentManager.find(ReleaseDetailsFragment2::class.java) ?: null.also { activity.onBackPressedDispatcher.onBackPressed() }
        }!!
        await { details.requireView().findViewById<View>(R.id.layout_bookmarks).takeIf { it.isShown } }!!.performClick()
        val bookmarks = await { activity.supportFragmentManager.find(BookmarksFragment::class.java)?.view }!!
        assertEquals("The light again", await { layOut(bookmarks); withText(bookmarks, "The light again")?.let { (it as TextView).text.toString() } })
    }

    /** Listening to the end of the book opens its end-of-book screen, with the release's title; there the listener rates the book with a review. */
    @Test
    fun theEndOfTheBookOpensTheEndOfBookScreenWhichTakesTheListenersRating() {
        val activity = startApp()
        signIn(activity, "listener@example.com", "listener1")
        val end = listenToTheEnd(activity).requireView()
        assertEquals("The Harbour Light", await { end.findViewById<TextView>(R.id.tv_release_title).text.toString().takeIf { it.isNotEmpty() } })
        val stars = await { end.findViewById<RatingBar>(R.id.rating_bar).takeIf { it.isShown } }!!
        stars.getChildAt(3).performClick()
        end.findViewById<EditText>(R.id.et_rating_review).setText("Bright to the last page.")
        end.findViewById<View>(R.id.bt_send_rating).performClick()
        // The rating replaces the stars to pick: four lit stars and the review.
        await { end.findViewById<View>(R.id.layout_release_rated).takeIf { it.isShown } }!!
        val lit = end.findViewById<ViewGroup>(R.id.rating_view_user).children.count { ((it as ImageView).drawable as ClipDrawable).level == 10000 }
        assertEquals(4, lit)
        assertEquals("Bright to the last page.", end.findViewById<TextView>(R.id.tv_rating_note).text.toString())
    }

    /** The listener drags the speed scale to 1.25X (it steps by 0.05): the player's engine plays at that speed, and the speed button shows it as picked. */
    @Test
    fun theSpeedPickedInThePlayerIsAppliedAndShown() {
        val activity = startApp()
        val home = signIn(activity, "listener@example.com", "listener1")
        val player = playAndOpenPlayer(activity, home)
        await { layOut(player); player.findViewById<View>(R.id.bt_player_speed) }!!.performClick()
        val picker = await { activity.supportFragmentManager.find(SpeedPickerDialogFragment::class.java)?.view }!!
        val value = picker.findViewById<TextView>(R.id.tv_narration_speed_value)
        val scale = picker.findViewById<RecyclerView>(R.id.value_picker)
        // The sheet lays out with the stored speed centred; each step of the scale is one item's width.
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); value.takeIf { scale.childCount > 0 && it.text.isNotEmpty() } }
        val step = scale.resources.getDimensionPixelSize(R.dimen.value_picker_item_width)
        await { value.text.toString().takeIf { it == "1.25X" } ?: null.also { scale.scrollBy(if (value.text.toString().dropLast(1).toFloat() < 1.25f) step else -step, 0) } }
        val button = player.findViewById<TextView>(R.id.bt_player_speed)
        assertEquals("1.25x", await { layOut(player); button.text.toString().takeIf { it == "1.25x" } })
        val engine = ((activity.application as BeatApplication).generatedComponent() as AppComponent).playerEngine.get()
        assertEquals(1.25f, await { engine.playbackRate.takeIf { it == 1.25f } })
    }

    /** With a 5 s increment picked (long press on rewind), forward and rewind move the book 5 s either way. */
    @Test
    fun theSkipButtonsMoveTheBookByTheIncrementTheListenerPicks() {
        val activity = startApp()
        val home = signIn(activity, "listener@example.com", "listener1")
        val player = playAndOpenPlayer(activity, home)
        player.findViewById<View>(R.id.bt_player_rewind).performLongClick()
        val increments = await { activity.supportFragmentManager.find(SeekIncrementDialogFragment::class.java)?.view }!!
        await { layOut(increments); withText(increments, "5 s") }!!.performClick()
        assertEquals("5 s", await { layOut(player); player.findViewById<TextView>(R.id.bt_player_fast_forward).text.toString().takeIf { it == "5 s" } })
        val state = pauseAtSecondOne(activity, player)
        val bar = player.findViewById<SeekBar>(R.id.seek_bar)
        // Each tap waits for the place the app publishes once the player has settled (paused) there: ten times a second of
        // the looper's clock, which moves nothing else while the book is paused.
        settle(player, state, 1)
        assertEquals(1, bar.progress)
        player.findViewById<View>(R.id.bt_player_fast_forward).performClick()
        settle(player, state, 6)
        assertEquals(6, bar.progress)
        player.findViewById<View>(R.id.bt_player_rewind).performClick()
        settle(player, state, 1)
        assertEquals(1, bar.progress)
    }

    /** A sleep timer picked in the player counts down on its button; a second tap offers to cancel it, and yes stops it. */
    @Test
    fun theSleepTimerSetInThePlayerCountsDownUntilCancelled() {
        val activity = startApp()
        val home = signIn(activity, "listener@example.com", "listener1")
        val player = playAndOpenPlayer(activity, home)
        val button = await { layOut(player); player.findViewById<TextView>(R.id.bt_player_sleep_mode) }!!
        button.performClick()
        val delays = await { activity.supportFragmentManager.find(SleepTimerDialogFragment::class.java)?.view }!!
        await { layOut(delays); withText(delays, "5 minutes") }!!.performClick()
        // The button shows the timer running at once, and the time left from the countdown's first tick.
        val countdown = Regex("Sleep in 0[45]:[0-5][0-9]")
        val left = await { layOut(player); button.text.toString().takeIf { countdown.matches(it) } }
        assertTrue(button.text.toString(), left != null)
        button.performClick()
        await { activity.supportFragmentManager.find(ActionDialogFragment::class.java)?.view?.findViewById<View>(R.id.bt_positive) }!!.performClick()
        assertEquals("Sleep timer", await { layOut(player); button.text.toString().takeIf { it == "Sleep timer" } })
    }

    /**
     * A book played, paused and played on is followed: the player's bar moves on with it, here from second 6 of the
     * last chapter (4 s and 5 s) to its end, second 9, where play/pause no longer shows it playing.
     */
    @Test
    fun aBookPausedAndPlayedOnIsFollowedToItsEnd() {
        val activity = startApp()
        val home = signIn(activity, "listener@example.com", "listener1")
        val player = playAndOpenPlayer(activity, home)
        val state = pauseAtSecondOne(activity, player)
        drag(player.findViewById(R.id.seek_bar), 6)
        settle(player, state, 6)
        holdingThePlayer {
            toggle(player, state, true)
            toggle(player, state, false)
        }
        player.findViewById<View>(R.id.bt_player_play_pause).performClick()
        assertEquals(9, shownAtTheEnd(player))
    }

    /** In a downloaded book played and paused, a place dragged to in the chapter is published: the bar stays there. */
    @Test
    fun aPlaceDraggedToInADownloadedBookWhilePausedIsPublished() {
        val activity = startAppOnline()
        val home = signIn(activity, "listener@example.com", "listener1")
        val player = playAndOpenPlayer(activity, home, download = true)
        val state = pauseAtSecondOne(activity, player)
        holdingThePlayer {
            toggle(player, state, true)
            toggle(player, state, false)
            drag(player.findViewById(R.id.seek_bar), 3)
            published(state, 3)
        }
        assertEquals(true, settle(player, state, 3))
    }

    /** In a streamed book that lost its connection to the API, a place dragged to in the chapter playing is still reached: the player seeks in it. */
    @Test
    fun aPlaceDraggedToInTheStreamedChapterIsReachedWithTheApiOutOfReach() {
        val activity = startApp()
        val home = signIn(activity, "listener@example.com", "listener1")
        val player = playAndOpenPlayer(activity, home)
        val state = pauseAtSecondOne(activity, player)
        server.apiReachable(false)
        try {
            drag(player.findViewById(R.id.seek_bar), 3)
            assertEquals(true, settle(player, state, 3))
        } finally {
            server.apiReachable(true)
        }
    }

    /** A downloaded book dragged in its chapter while it plays is followed on: the player's bar reaches its end, second 9. */
    @Test
    fun aDownloadedBookDraggedWhileItPlaysIsFollowedToItsEnd() {
        val activity = startAppOnline()
        val home = signIn(activity, "listener@example.com", "listener1")
        val player = playAndOpenPlayer(activity, home, download = true)
        val state = pauseAtSecondOne(activity, player)
        drag(player.findViewById(R.id.seek_bar), 6)
        settle(player, state, 6)
        holdingThePlayer {
            toggle(player, state, true)
            drag(player.findViewById(R.id.seek_bar), 7)
            published(state, 7)
        }
        assertEquals(9, shownAtTheEnd(player))
    }

    /** A bookmark made on another device is listed on the release's bookmarks screen; a tap plays the book from its place. */
    @Test
    fun aBookmarkInTheListPlaysTheBookFromItsPlace() {
        server.bookmark("listener@example.com", "t2", 2, "Where the storm starts")
        val activity = startApp()
        val home = signIn(activity, "listener@example.com", "listener1")
        val list = openBookmarks(activity)
        var row = await { layOut(list); withText(list, "Where the storm starts") }!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        // Second 2 of chapter 2 is second 6 of the book.
        assertEquals("00:06", row.findViewById<TextView>(R.id.tv_bookmark_position).text.toString())
        // Under Robolectric the player takes a track's sound at once, so the place it starts from is read where the app hands it over.
        val starts = mutableListOf<String>()
        ((activity.application as BeatApplication).generatedComponent() as AppComponent).playerEngine.get().addListener(object : PlaybackListener {
            override fun onItemSubmitted(position: Long, item: PlayerEngineItem) { starts += "${item.uri.lastPathSegment}@$position" }
            override fun onSeek(previousPosition: Long, position: Long, item: PlayerEngineItem?) { starts += "${item?.uri?.lastPathSegment}@$position" }
        })
        row.performClick()
        assertEquals("t2.wav@2000", await { starts.firstOrNull() })
        val panel = home.requireView().findViewById<ReleasePanelView>(R.id.player_release_panel)
        assertEquals("The Harbour Light", await { panel.releaseTitle?.toString()?.takeIf { it.isNotEmpty() } })
    }

    /** In edit mode a bookmark's delete button removes it from the list and from the server. */
    @Test
    fun aBookmarkDeletedInEditModeIsGoneHereAndOnTheServer() {
        server.bookmark("listener@example.com", "t1", 1, "Too early")
        val activity = startApp()
        signIn(activity, "listener@example.com", "listener1")
        val list = openBookmarks(activity)
        fun row(): View? = withText(list, "Too early")?.let { var row = it; while (!row.hasOnClickListeners()) row = row.parent as View; row }
        // Edit is tapped once the screen's fetch has ended, as a user taps once its spinner goes: a fetch still on its way puts the deleted row back.
        await { layOut(list); row()?.takeIf { activity.supportFragmentManager.find(BookmarksFragment::class.java)?.viewModel?.isLoading?.value == false } }!!
        list.findViewById<CompoundButton>(R.id.cb_bookmarks_edit).performClick()
        await { layOut(list); row()?.findViewById<View>(R.id.ib_delete_bookmark)?.takeIf { it.isShown } }!!.performClick()
        assertEquals("gone", await { layOut(list); "gone".takeIf { row()?.isShown != true } })
        assertEquals(false, await { server.bookmarkNotes("listener@example.com").takeIf { "Too early" !in it } }?.contains("Too early"))
    }

    /**
     * "Stream only on Wi-Fi" turned on while the book streams on mobile data: the book stops there, paused at its place,
     * and Play in the player then asks first, as a play on mobile data with the setting on does.
     */
    @Test
    fun streamingOnlyOnWifiTurnedOnWhileTheBookStreamsOnMobileDataStopsIt() {
        val activity = startAppOnline(wifi = false)
        val home = signIn(activity, "listener@example.com", "listener1")
        val player = playAndOpenPlayer(activity, home)
        val state = pauseAtSecondOne(activity, player)
        holdingThePlayer {
            toggle(player, state, true)
            // Back slides the player down and closes the book's page: Settings open from the Browse tab's avatar.
            await {
                activity.supportFragmentManager.find(BrowseFragment::class.java)?.view?.findViewById<View>(R.id.profile_avatar)?.takeIf { it.isShown }
                    ?: null.also { activity.onBackPressedDispatcher.onBackPressed() }
            }!!.performClick()
            val settings = await { activity.supportFragmentManager.find(SettingsFragment::class.java)?.takeIf { it.view != null } }!!
            await { settings.viewModel.isNotificationsEnabled.value?.takeIf { !it } }!!
            settings.requireView().findViewById<View>(R.id.switch_stream_on_wifi).performClick()
            assertTrue(state.uiState.value?.state?.name, await(5_000) { state.uiState.value?.state?.name?.takeIf { it != "PLAYING" } } != null)
        }
        assertEquals(true, settle(player, state, 1))
        assertEquals(false, player.findViewById<View>(R.id.bt_player_play_pause).isActivated)
        player.findViewById<View>(R.id.bt_player_play_pause).performClick()
        val ask = await { activity.supportFragmentManager.find(FullScreenPlayerFragment::class.java)!!.parentFragmentManager.findFragmentByTag("stream_only_on_wifi_dialog")?.view }!!
        assertEquals(activity.getString(R.string.tv_streaming_on_wifi_warning_subtitle), texts(ask)[1])
    }

    /** The connection lost as the first chapter ends stops the book with the error shown; once it is back, Play plays the book on to its end. */
    @Test
    fun aBookStoppedByALostConnectionPlaysOnOnceItIsBack() {
        val activity = startApp()
        val home = signIn(activity, "listener@example.com", "listener1")
        val player = playAndOpenPlayer(activity, home)
        val state = pauseAtSecondOne(activity, player)
        server.apiReachable(false)
        try {
            player.findViewById<View>(R.id.bt_player_play_pause).performClick()
            // The chapter plays out as the looper's clock moves (the player's thread waits on it).
            await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); layOut(player); player.findViewById<View>(R.id.tv_player_error).takeIf { it.isShown && state.uiState.value?.state?.name == "ERROR" } }!!
        } finally {
            server.apiReachable(true)
        }
        // A tap on play/pause counts once in 500 ms of the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        player.findViewById<View>(R.id.bt_player_play_pause).performClick()
        assertEquals(9, shownAtTheEnd(player))
    }

    /** Stop in the player notification stops the book, and the notification goes with it: the player stands idle. */
    @Test
    fun aBookStoppedFromThePlayerNotificationTakesItDown() {
        val activity = startApp()
        signIn(activity, "listener@example.com", "listener1")
        val state = ((activity.application as BeatApplication).generatedComponent() as AppComponent).playerViewState.get()
        val details = openDetails(activity, "The Harbour Light")
        await { details.requireView().findViewById<View>(R.id.bt_play_release).takeIf { withText(details.requireView(), "The Harbour Light") != null && it.isShown } }!!.performClick()
        val shown = shadowOf(activity.getSystemService(NotificationManager::class.java))
        val notification = await { shown.getNotification(PlayerNotificationManager.NOTIFICATION_ID) }!!
        assertEquals(activity.getString(R.string.player_notification_stop), notification.actions[1].title)
        // Each playback action cancels the one under way: the Stop is tapped with the player held, so that no chapter's end
        // (which starts the next chapter) crosses it, once a chapter switch started before has handed its chapter over.
        holdingThePlayer {
            await { state.uiState.value?.state?.name?.takeIf { it != "SWITCHING_PLAYBACK_ITEM" } }!!
            notification.actions[1].actionIntent.send()
            await { "gone".takeIf { state.uiState.value?.state?.name == "IDLE" && shown.getNotification(PlayerNotificationManager.NOTIFICATION_ID) == null } }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("IDLE", state.uiState.value?.state?.name)
        assertEquals(null, shown.getNotification(PlayerNotificationManager.NOTIFICATION_ID))
    }

    /** Brings the book in the open player to rest paused at its second 1; gives the player's published state. */
    private fun pauseAtSecondOne(activity: RootActivity, player: View): PlayerViewState {
        // Opening the player fetches the last place from the server and may load it: that is let finish first.
        val expanded = activity.supportFragmentManager.find(FullScreenPlayerFragment::class.java)!!.viewModel
        await { expanded.expandedJob?.takeIf { it.isCompleted } }!!
        // The book is at its end (heard to it before), or plays on from the server's last place. The listener drags the bar to
        // second 1 (again when the book played on from there), pausing the book whenever it plays, until the player rests paused
        // there; a tap on play/pause counts once in 500 ms of the looper's clock, and a new seek cancels the one under way.
        val state = ((activity.application as BeatApplication).generatedComponent() as AppComponent).playerViewState.get()
        val bar = await { layOut(player); player.findViewById<SeekBar>(R.id.seek_bar) }!!
        // Each tap and drag runs as a playback action, and the next one cancels it: so does the app's own return to the
        // last place stored (opening a page, the player), which leaves the book where it stands. The listener acts again
        // once the action started by the last tap or drag (or one after it) has run, and judges by the place published.
        val actions = ((activity.application as BeatApplication).generatedComponent() as AppComponent).playbackInteractor.get()
        val action = actions.javaClass.getDeclaredField("job").apply { isAccessible = true }
        var actedUnder: Any? = Unit
        await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            layOut(player)
            val toggle = player.findViewById<View>(R.id.bt_player_play_pause)
            val now = state.uiState.value?.state?.name
            val place = state.events.value?.absolutePosition
            val running = action.get(actions) as Job?
            if (running !== actedUnder && running?.isActive != true) {
                if (toggle.isActivated && now == "PLAYING") toggle.performClick().also { actedUnder = running }
                else if (!toggle.isActivated && now in setOf("PAUSED", "ENDED") && place != 1) drag(bar, 1).also { actedUnder = running }
            }
            (now == "PAUSED" && !toggle.isActivated && place == 1).takeIf { it }
        }!!
        return state
    }

    /** Waits for the player to publish [second] as its place (the player's own thread may be held). */
    private fun published(state: PlayerViewState, second: Int) =
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); state.events.value?.absolutePosition?.takeIf { it == second } }!!

    /** The place the player shows once the book has ended: its bar at the last second, 9, and play/pause not lit; else the bar's place. */
    private fun shownAtTheEnd(player: View): Int? = await {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        layOut(player)
        player.findViewById<SeekBar>(R.id.seek_bar).progress.takeIf { it == 9 && !player.findViewById<View>(R.id.bt_player_play_pause).isActivated }
    } ?: player.findViewById<SeekBar>(R.id.seek_bar).progress

    /** Runs [steps] with the player's thread held: under Robolectric it plays a chapter out at once. */
    private fun holdingThePlayer(steps: () -> Unit) {
        val playing = ShadowLooper.getAllLoopers().filter { it.thread.name == "ExoPlayer:Playback" && it.thread.isAlive }.maxBy { it.thread.id }
        shadowOf(playing).pause()
        try {
            steps()
        } finally {
            shadowOf(playing).unPause()
        }
    }

    /** Taps play/pause and waits until the player shows the book [playing] or paused; then lets the tap's 500 ms pass. */
    private fun toggle(player: View, state: PlayerViewState, playing: Boolean) {
        val toggle = player.findViewById<View>(R.id.bt_player_play_pause)
        toggle.performClick()
        await { layOut(player); toggle.takeIf { it.isActivated == playing && state.uiState.value?.state?.name == if (playing) "PLAYING" else "PAUSED" } }!!
        // A tap on play/pause counts once in 500 ms of the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** The listener drags the player's bar to [second]. */
    private fun drag(bar: SeekBar, second: Int) {
        val drag = shadowOf(bar).onSeekBarChangeListener
        drag.onStartTrackingTouch(bar)
        bar.progress = second
        drag.onProgressChanged(bar, second, true)
        drag.onStopTrackingTouch(bar)
    }

    /** Waits for the place the app publishes once the player has settled (paused) at [second]. */
    private fun settle(player: View, state: PlayerViewState, second: Int) = await {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        layOut(player)
        (state.events.value?.absolutePosition == second && state.uiState.value?.state?.name == "PAUSED" && player.findViewById<SeekBar>(R.id.seek_bar).progress == second).takeIf { it }
    }

    /** The release's bookmarks screen, opened from its page. */
    private fun openBookmarks(activity: RootActivity): View {
        val details = openDetails(activity, "The Harbour Light")
        await { details.requireView().findViewById<View>(R.id.layout_bookmarks).takeIf { withText(details.requireView(), "The Harbour Light") != null && it.isShown } }!!.performClick()
        return await { activity.supportFragmentManager.find(BookmarksFragment::class.java)?.view }!!
    }

    /** Plays The Harbour Light from its page as the owner; the player plays it out as the looper's clock moves on, and its end opens the end-of-book screen. */
    private fun listenToTheEnd(activity: RootActivity): ReleaseFinishFragment {
        val details = openDetails(activity, "The Harbour Light")
        await { details.requireView().findViewById<View>(R.id.bt_play_release).takeIf { withText(details.requireView(), "The Harbour Light") != null && it.isShown } }!!.performClick()
        return await(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            activity.supportFragmentManager.find(ReleaseFinishFragment::class.java)
        }!!
    }

    /** Plays The Harbour Light from its page: the mini player shows it; a tap on it opens the full-screen player. */
    private fun playAndOpenPlayer(activity: RootActivity, home: HomeFragment, download: Boolean = false): View {
        val details = openDetails(activity, "The Harbour Light")
        if (download) {
            // Downloaded first (on Wi-Fi), the book plays from its stored tracks: the same item at each place in a chapter.
            val view = await { details.requireView().findViewById<DownloadView>(R.id.view_download).takeIf { it.isShown } }!!
            view.performClick()
            await { view.downloadStatus.takeIf { it == DownloadStatus.COMPLETED } }!!
        }
        await { details.requireView().findViewById<View>(R.id.bt_play_release).takeIf { withText(details.requireView(), "The Harbour Light") != null && it.isShown } }!!.performClick()
        val panel = home.requireView().findViewById<ReleasePanelView>(R.id.player_release_panel)
        assertEquals("The Harbour Light", await { panel.releaseTitle?.toString()?.takeIf { it.isNotEmpty() } })
        slideThePlayerUp(home)
        return activity.supportFragmentManager.find(FullScreenPlayerFragment::class.java)!!.requireView()
    }

    /** A tap on the mini player slides the full-screen player up (the book's end closes it once: the user taps again). */
    private fun slideThePlayerUp(home: HomeFragment) {
        val panel = home.requireView().findViewById<ReleasePanelView>(R.id.player_release_panel)
        assertEquals(View.INVISIBLE, await {
            if (panel.visibility == View.VISIBLE) panel.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            panel.visibility.takeIf { it == View.INVISIBLE }
        })
    }

    /** The full-screen player heads its bookmark list (under the controls) with "Bookmarks", in the label its header row colours for the player. */
    @Test
    fun theFullScreenPlayerHeadsItsBookmarkList() {
        val activity = startApp()
        val home = signIn(activity, "listener@example.com", "listener1")
        val player = playAndOpenPlayer(activity, home)
        val heading = await { layOut(player); player.findViewById<TextView>(R.id.tv_bookmarks_title)?.takeIf { it.isShown } }!!
        assertEquals("Bookmarks", heading.text.toString())
    }

    /** An upward swipe on the open player (as over its bookmark list) leaves the player where it is, at the top of the screen. */
    @Test
    fun anUpwardSwipeOnTheOpenPlayerLeavesItAtTheTop() {
        val activity = startApp()
        val home = signIn(activity, "listener@example.com", "listener1")
        playAndOpenPlayer(activity, home)
        val sliding = home.requireView().findViewById<ViewGroup>(R.id.sliding_player)
        val container = sliding.findViewById<View>(R.id.player_sliding_view)
        assertEquals(0, container.top)
        val x = sliding.width / 2f
        val from = sliding.height / 2f
        val time = SystemClock.uptimeMillis()
        sliding.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0))
        val tops = (1..5).map { step ->
            sliding.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16L, MotionEvent.ACTION_MOVE, x, from - step * sliding.height / 16f, 0))
            container.top
        }
        sliding.dispatchTouchEvent(MotionEvent.obtain(time, time + 96L, MotionEvent.ACTION_UP, x, from - 5 * sliding.height / 16f, 0))
        assertEquals(listOf(0, 0, 0, 0, 0), tops)
    }
}
