/*
 * Builds the release page binding from an inflated root view. It looks up every required child by
 * id and builds the nested actions binding from the release options container. All of these views
 * go into a ReleasePageBinding. Lookups run in order, and the first missing required id throws, so
 * later ids are never checked. A view found with the wrong class fails its cast with a
 * ClassCastException instead of the missing-view error. The root itself must be a
 * CoordinatorLayout, which is checked only after all lookups succeed.
 */
package app.release.details

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ReleaseActionsBinding
import app.ui.binding.ReleasePageBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.whinc.widget.ratingbar.RatingBar
import no.rensavo.presentation.common.view.DownloadView
import no.rensavo.presentation.common.view.PlayReleaseButton
import no.rensavo.presentation.common.view.RatingView
import no.rensavo.presentation.common.view.ReleaseActionTextView
import no.rensavo.presentation.common.view.ReleaseCoverView
import no.rensavo.presentation.common.view.textview.ChainTextView
import no.rensavo.presentation.common.view.textview.EllipsizeTextView
import androidx.viewbinding.ViewBindings

/**
 * A stateless singleton, so the same instance can serve as the binding function for any number of
 * inflations.
 */
object ReleaseDetailsBinder : (View) -> ReleasePageBinding {

    // Error raised when a required view is absent below the given root
    private fun missingViewError(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    /**
     * findChildViewById searches only below the given root, so an id that matches the root view
     * itself is not found here.
     */
    override fun invoke(rootView: View): ReleasePageBinding {
        val view = rootView
        // barrier, barrier2, frameLayout and linearLayout have no throwing fallback. If one of
        // them is absent, the lookup yields null and binding continues.
        val barrier =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.barrier_bt_release_action) as Barrier?
        val barrier2 =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.br_release_info) as Barrier?
        val button =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.bt_edit_rating) as MaterialButton?
                ?: throw missingViewError(view, ro.echo.R.id.bt_edit_rating)
        // Each required lookup follows the same pattern: a nullable cast, then an elvis throw that
        // names the resource id in the error message.
        val button2 =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.bt_open_external_app) as MaterialButton?
                ?: throw missingViewError(view, ro.echo.R.id.bt_open_external_app)
        // Both play buttons must be PlayReleaseButton. A plain MaterialButton under either id
        // fails the cast.
        val button3 =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.bt_play_release) as PlayReleaseButton?
                ?: throw missingViewError(view, ro.echo.R.id.bt_play_release)
        val button4 =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.bt_play_release_preview) as PlayReleaseButton?
                ?: throw missingViewError(view, ro.echo.R.id.bt_play_release_preview)
        val button5 =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.bt_read_release) as MaterialButton?
                ?: throw missingViewError(view, ro.echo.R.id.bt_read_release)
        val button6 =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.bt_send_rating) as MaterialButton?
                ?: throw missingViewError(view, ro.echo.R.id.bt_send_rating)
        // Optional lookup, like the barriers above.
        val frameLayout =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.container_buttons) as FrameLayout?
        val constraintLayout =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.container_release_details) as ConstraintLayout?
                ?: throw missingViewError(view, ro.echo.R.id.container_release_details)
        // Optional lookup, like the barriers above.
        val linearLayout =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.container_release_info) as LinearLayout?
        val releaseActionsBinding =
            (ViewBindings.findChildViewById<View>(view, ro.echo.R.id.container_release_options)
                ?: throw missingViewError(view, ro.echo.R.id.container_release_options))
                .let<View, ReleaseActionsBinding> {
                    // Descendant ids are searched under the options container, not the page root.
                    // A view with a matching id elsewhere on the page will not satisfy them.
                    val view2 = it
                    // The container must itself hold all of the action views. Any one of them
                    // missing throws, naming the id found through the container's resources.
                    val view3 =
                        ViewBindings.findChildViewById<View>(view2, ro.echo.R.id.bt_action_favorite) as ReleaseActionTextView?
                            ?: throw missingViewError(view2, ro.echo.R.id.bt_action_favorite)
                    val view4 =
                        ViewBindings.findChildViewById<View>(view2, ro.echo.R.id.bt_action_finish) as ReleaseActionTextView?
                            ?: throw missingViewError(view2, ro.echo.R.id.bt_action_finish)
                    val view5 =
                        ViewBindings.findChildViewById<View>(view2, ro.echo.R.id.bt_action_wishlist) as ReleaseActionTextView?
                            ?: throw missingViewError(view2, ro.echo.R.id.bt_action_wishlist)
                    val constraintLayout2 =
                        ViewBindings.findChildViewById<View>(view2, ro.echo.R.id.layout_bookmarks) as ConstraintLayout?
                            ?: throw missingViewError(view2, ro.echo.R.id.layout_bookmarks)
                    val textView =
                        ViewBindings.findChildViewById<View>(view2, ro.echo.R.id.tv_add_to_bookshelf) as MaterialTextView?
                            ?: throw missingViewError(view2, ro.echo.R.id.tv_add_to_bookshelf)
                    // The result is discarded, so this lookup only requires the bookmarks title to
                    // exist under the container and throws if it does not.
                    ViewBindings.findChildViewById<View>(view2, ro.echo.R.id.tv_bookmarks) as MaterialTextView?
                        ?: throw missingViewError(view2, ro.echo.R.id.tv_bookmarks)
                    val textView2 =
                        ViewBindings.findChildViewById<View>(view2, ro.echo.R.id.tv_bookmarks_count) as MaterialTextView?
                            ?: throw missingViewError(view2, ro.echo.R.id.tv_bookmarks_count)
                    val textView3 =
                        ViewBindings.findChildViewById<View>(view2, ro.echo.R.id.tv_purchase) as MaterialTextView?
                            ?: throw missingViewError(view2, ro.echo.R.id.tv_purchase)
                    val downloadView =
                        ViewBindings.findChildViewById<View>(view2, ro.echo.R.id.view_download) as DownloadView?
                            ?: throw missingViewError(view2, ro.echo.R.id.view_download)
                    // The first argument is the container view, and the rest are passed by
                    // position. Their order must match ReleaseActionsBinding's constructor,
                    // because swapping two views of the same type still compiles.
                    ReleaseActionsBinding(
                        view2,
                        view3,
                        view4,
                        view5,
                        constraintLayout2,
                        textView,
                        textView2,
                        textView3,
                        downloadView
                    )
                }
        // From here on, lookups return to the page root, not the options container.
        val frameLayout2 =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.container_user_rating) as FrameLayout?
                ?: throw missingViewError(view, ro.echo.R.id.container_user_rating)
        val group =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.group_release_description) as Group?
                ?: throw missingViewError(view, ro.echo.R.id.group_release_description)
        val group2 =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.group_screen_content) as Group?
                ?: throw missingViewError(view, ro.echo.R.id.group_screen_content)
        val releaseCoverView =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.iv_release_cover) as ReleaseCoverView?
                ?: throw missingViewError(view, ro.echo.R.id.iv_release_cover)
        val nestedScrollView =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.nested_scroll) as NestedScrollView?
                ?: throw missingViewError(view, ro.echo.R.id.nested_scroll)
        val linearProgressIndicator =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.pb_content_loading) as LinearProgressIndicator?
                ?: throw missingViewError(view, ro.echo.R.id.pb_content_loading)
        // The bar that MediaInfoBinder fills. It must be a ProgressBar or a subclass of it.
        val progressBar =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.pb_release_progress) as ProgressBar?
                ?: throw missingViewError(view, ro.echo.R.id.pb_release_progress)
        val ratingBar =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.rating_bar) as RatingBar?
                ?: throw missingViewError(view, ro.echo.R.id.rating_bar)
        // The general rating and the user rating share the RatingView type. Their order in the
        // constructor call below must stay distinct.
        val ratingView =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.rating_view) as RatingView?
                ?: throw missingViewError(view, ro.echo.R.id.rating_view)
        val ratingView2 =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.rating_view_user) as RatingView?
                ?: throw missingViewError(view, ro.echo.R.id.rating_view_user)
        // The container that the progress binders fade in. It must be a LinearLayout.
        val linearLayout2 =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.release_progress_container) as LinearLayout?
                ?: throw missingViewError(view, ro.echo.R.id.release_progress_container)
        val recyclerView =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.rv_release_details) as RecyclerView?
                ?: throw missingViewError(view, ro.echo.R.id.rv_release_details)
        val textView4 =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.tv_rate_title) as MaterialTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_rate_title)
        val textView5 =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.tv_rating_note) as MaterialTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_rating_note)
        val textView6 =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.tv_release_accessibility_hint) as MaterialTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_release_accessibility_hint)
        val chainTextView =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.tv_release_actors) as ChainTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_release_actors)
        val ellipsizeTextView =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.tv_release_description) as EllipsizeTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_release_description)
        // The result is discarded, so this lookup only requires the description title to exist.
        // Any TextView subclass passes the cast.
        ViewBindings.findChildViewById<View>(view, ro.echo.R.id.tv_release_description_title) as TextView?
            ?: throw missingViewError(view, ro.echo.R.id.tv_release_description_title)
        val textView7 =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.tv_release_progress) as MaterialTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_release_progress)
        val chainTextView2 =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.tv_release_subtitle) as ChainTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_release_subtitle)
        val textView8 =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.tv_release_title) as MaterialTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_release_title)
        val textView9 =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.tv_total_votes) as MaterialTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_total_votes)
        val textView10 =
            ViewBindings.findChildViewById<View>(view, ro.echo.R.id.tv_your_rating_title) as MaterialTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_your_rating_title)
        // Arguments are positional and include many views of the same type, such as
        // MaterialTextView, MaterialButton and RatingView. Reordering them compiles but binds the
        // wrong views. The cast to CoordinatorLayout throws if the inflated root is a different
        // layout.
        return ReleasePageBinding(
            view as CoordinatorLayout,
            button,
            button2,
            button3,
            button4,
            button5,
            button6,
            releaseActionsBinding,
            frameLayout2,
            group,
            group2,
            releaseCoverView,
            nestedScrollView,
            linearProgressIndicator,
            progressBar,
            ratingBar,
            ratingView,
            ratingView2,
            linearLayout2,
            recyclerView,
            textView4,
            textView5,
            textView6,
            chainTextView,
            ellipsizeTextView,
            textView7,
            chainTextView2,
            textView8,
            textView9,
            textView10
        )
    }
}
