package no.rensavo

import android.graphics.drawable.ClipDrawable
import android.os.Looper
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
import app.home.HomeFragment
import app.release.details.ReleaseDetailsFragment2
import app.release.finish.ReleaseFinishFragment
import bookmarks.BookmarksFragment
import bookmarks.CreateBookmarkDialogFragment
import com.whinc.widget.ratingbar.RatingBar
import no.rensavo.presentation.RootActivity
import no.rensavo.presentation.common.view.ReleasePanelView
import no.rensavo.presentation.player.FullScreenPlayerFragment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import ro.echo.R

/** Jobs of the player (J10, J13, J24), from the app's start. */
// The server keeps each user's listening progress for the whole class: the book is listened to the end last.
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
        return await { activity.supportFragmentManager.find(ReleaseDetailsFragment2::class.java) }!!
    }

    /** The owner of The Harbour Light plays it from its page: the mini player shows it, and a tap opens the full-screen player. */
    @Test
    fun playingAnOwnedAudiobookShowsTheMiniPlayerAndTheFullScreenPlayer() {
        val activity = startApp()
        val home = signIn(activity, "listener@example.com", "listener1")
        val player = playAndOpenPlayer(activity, home)
        assertEquals("The Harbour Light", await { layOut(player); player.findViewById<TextView>(R.id.tv_player_title)?.text?.toString()?.takeIf { it.isNotEmpty() } })
        // The bar spans the release's tracks as the server gives them: 4 s and 5 s.
        assertEquals(9, await { player.findViewById<SeekBar>(R.id.seek_bar)?.max?.takeIf { it > 0 } })
    }

    /** Without the book its page offers only the sample, with the access hint; the sample plays in the mini player. */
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
    }

    /** A bookmark added from the player with a note is listed in the player and on the release's bookmarks screen. */
    @Test
    fun aBookmarkAddedInThePlayerIsListedThere() {
        val activity = startApp()
        val home = signIn(activity, "listener@example.com", "listener1")
        val player = playAndOpenPlayer(activity, home)
        await { layOut(player); player.findViewById<View>(R.id.bt_player_bookmark) }!!.performClick()
        val dialog = await { activity.supportFragmentManager.find(CreateBookmarkDialogFragment::class.java)?.dialog?.takeIf { it.isShowing } }!!
        dialog.findViewById<EditText>(R.id.et_add_bookmark).setText("The light again")
        dialog.findViewById<View>(R.id.bt_bookmark_create).performClick()
        assertEquals("The light again", await { layOut(player); withText(player, "The light again")?.let { (it as TextView).text.toString() } })
        // Back closes the player (and the book's end screen, when the book ended meanwhile): the release's page lists it too.
        val details = await {
            activity.supportFragmentManager.find(ReleaseDetailsFragment2::class.java) ?: null.also { activity.onBackPressedDispatcher.onBackPressed() }
        }!!
        details.requireView().findViewById<View>(R.id.layout_bookmarks).performClick()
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
    private fun playAndOpenPlayer(activity: RootActivity, home: HomeFragment): View {
        val details = openDetails(activity, "The Harbour Light")
        await { details.requireView().findViewById<View>(R.id.bt_play_release).takeIf { withText(details.requireView(), "The Harbour Light") != null && it.isShown } }!!.performClick()
        val panel = home.requireView().findViewById<ReleasePanelView>(R.id.player_release_panel)
        assertEquals("The Harbour Light", await { panel.releaseTitle?.toString()?.takeIf { it.isNotEmpty() } })
        // A tap on the panel slides the player up (the book's end closes it once: the user taps again).
        assertEquals(View.INVISIBLE, await {
            if (panel.visibility == View.VISIBLE) panel.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            panel.visibility.takeIf { it == View.INVISIBLE }
        })
        return activity.supportFragmentManager.find(FullScreenPlayerFragment::class.java)!!.requireView()
    }
}
