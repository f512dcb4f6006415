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
import kotlin.jvm.internal.FunctionReferenceImpl
import no.rensavo.presentation.common.view.DownloadView
import no.rensavo.presentation.common.view.PlayReleaseButton
import no.rensavo.presentation.common.view.RatingView
import no.rensavo.presentation.common.view.ReleaseActionTextView
import no.rensavo.presentation.common.view.ReleaseCoverView
import no.rensavo.presentation.common.view.textview.ChainTextView
import no.rensavo.presentation.common.view.textview.EllipsizeTextView
import views.ViewFinder

/**
 * Builds ReleasePageBinding from the release page root view. Views are resolved in a fixed order,
 * and the first required view that is absent aborts binding with a NullPointerException naming its
 * resource.
 */
object ReleaseDetailsBinder : FunctionReferenceImpl(
    1,
    ReleasePageBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lno/rensavo/databinding/FragmentReleaseDetailsBinding;",
    0
),
    (View) -> ReleasePageBinding {

    // Error raised when a required view is absent below the given root
    private fun missingViewError(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    /**
     * Every later lookup searches below this root, except the option buttons, which are searched
     * below their own container.
     */
    override fun invoke(rootView: View): ReleasePageBinding {
        val view = rootView
        // Both barriers, container_buttons and container_release_info are optional: a null result
        // here raises nothing and they are not handed to the binding.
        val barrier =
            ViewFinder.findChildView(ro.echo.R.id.barrier_bt_release_action, view) as Barrier?
        val barrier2 =
            ViewFinder.findChildView(ro.echo.R.id.br_release_info, view) as Barrier?
        val button =
            ViewFinder.findChildView(ro.echo.R.id.bt_edit_rating, view) as MaterialButton?
                ?: throw missingViewError(view, ro.echo.R.id.bt_edit_rating)
        // Each required lookup is written as cast then elvis. A null result hits the elvis and
        // reports the id.
        val button2 =
            ViewFinder.findChildView(ro.echo.R.id.bt_open_external_app, view) as MaterialButton?
                ?: throw missingViewError(view, ro.echo.R.id.bt_open_external_app)
        // A view under this id but of another class throws ClassCastException from the cast, not
        // the missing-view error.
        val button3 =
            ViewFinder.findChildView(ro.echo.R.id.bt_play_release, view) as PlayReleaseButton?
                ?: throw missingViewError(view, ro.echo.R.id.bt_play_release)
        val button4 =
            ViewFinder.findChildView(ro.echo.R.id.bt_play_release_preview, view) as PlayReleaseButton?
                ?: throw missingViewError(view, ro.echo.R.id.bt_play_release_preview)
        val button5 =
            ViewFinder.findChildView(ro.echo.R.id.bt_read_release, view) as MaterialButton?
                ?: throw missingViewError(view, ro.echo.R.id.bt_read_release)
        val button6 =
            ViewFinder.findChildView(ro.echo.R.id.bt_send_rating, view) as MaterialButton?
                ?: throw missingViewError(view, ro.echo.R.id.bt_send_rating)
        // container_buttons may be absent without failing the bind.
        val frameLayout =
            ViewFinder.findChildView(ro.echo.R.id.container_buttons, view) as FrameLayout?
        val constraintLayout =
            ViewFinder.findChildView(ro.echo.R.id.container_release_details, view) as ConstraintLayout?
                ?: throw missingViewError(view, ro.echo.R.id.container_release_details)
        // container_release_info may be absent without failing the bind.
        val linearLayout =
            ViewFinder.findChildView(ro.echo.R.id.container_release_info, view) as LinearLayout?
        val releaseActionsBinding =
            (ViewFinder.findChildView(ro.echo.R.id.container_release_options, view)
                ?: throw missingViewError(view, ro.echo.R.id.container_release_options))
                .let<View, ReleaseActionsBinding> {
                    // Children are searched under container_release_options, and a missing child
                    // is reported against that container's resources rather than the page root.
                    val view2 = it
                    val view3 =
                        ViewFinder.findChildView(ro.echo.R.id.bt_action_favorite, view2) as ReleaseActionTextView?
                            ?: throw missingViewError(view2, ro.echo.R.id.bt_action_favorite)
                    val view4 =
                        ViewFinder.findChildView(ro.echo.R.id.bt_action_finish, view2) as ReleaseActionTextView?
                            ?: throw missingViewError(view2, ro.echo.R.id.bt_action_finish)
                    val view5 =
                        ViewFinder.findChildView(ro.echo.R.id.bt_action_wishlist, view2) as ReleaseActionTextView?
                            ?: throw missingViewError(view2, ro.echo.R.id.bt_action_wishlist)
                    val constraintLayout2 =
                        ViewFinder.findChildView(ro.echo.R.id.layout_bookmarks, view2) as ConstraintLayout?
                            ?: throw missingViewError(view2, ro.echo.R.id.layout_bookmarks)
                    val textView =
                        ViewFinder.findChildView(ro.echo.R.id.tv_add_to_bookshelf, view2) as MaterialTextView?
                            ?: throw missingViewError(view2, ro.echo.R.id.tv_add_to_bookshelf)
                    // Only its presence is checked, so a layout without tv_bookmarks fails to bind
                    // even though the view is not kept.
                    ViewFinder.findChildView(ro.echo.R.id.tv_bookmarks, view2) as MaterialTextView?
                        ?: throw missingViewError(view2, ro.echo.R.id.tv_bookmarks)
                    val textView2 =
                        ViewFinder.findChildView(ro.echo.R.id.tv_bookmarks_count, view2) as MaterialTextView?
                            ?: throw missingViewError(view2, ro.echo.R.id.tv_bookmarks_count)
                    val textView3 =
                        ViewFinder.findChildView(ro.echo.R.id.tv_purchase, view2) as MaterialTextView?
                            ?: throw missingViewError(view2, ro.echo.R.id.tv_purchase)
                    val downloadView =
                        ViewFinder.findChildView(ro.echo.R.id.view_download, view2) as DownloadView?
                            ?: throw missingViewError(view2, ro.echo.R.id.view_download)
                    // Arguments are positional and must follow the ReleaseActionsBinding
                    // constructor order. Every value is non-null by now.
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
        // From here on every page view is required. Reordering these lookups changes which id is
        // named when several are missing.
        val frameLayout2 =
            ViewFinder.findChildView(ro.echo.R.id.container_user_rating, view) as FrameLayout?
                ?: throw missingViewError(view, ro.echo.R.id.container_user_rating)
        val group =
            ViewFinder.findChildView(ro.echo.R.id.group_release_description, view) as Group?
                ?: throw missingViewError(view, ro.echo.R.id.group_release_description)
        val group2 =
            ViewFinder.findChildView(ro.echo.R.id.group_screen_content, view) as Group?
                ?: throw missingViewError(view, ro.echo.R.id.group_screen_content)
        val releaseCoverView =
            ViewFinder.findChildView(ro.echo.R.id.iv_release_cover, view) as ReleaseCoverView?
                ?: throw missingViewError(view, ro.echo.R.id.iv_release_cover)
        val nestedScrollView =
            ViewFinder.findChildView(ro.echo.R.id.nested_scroll, view) as NestedScrollView?
                ?: throw missingViewError(view, ro.echo.R.id.nested_scroll)
        val linearProgressIndicator =
            ViewFinder.findChildView(ro.echo.R.id.pb_content_loading, view) as LinearProgressIndicator?
                ?: throw missingViewError(view, ro.echo.R.id.pb_content_loading)
        val progressBar =
            ViewFinder.findChildView(ro.echo.R.id.pb_release_progress, view) as ProgressBar?
                ?: throw missingViewError(view, ro.echo.R.id.pb_release_progress)
        val ratingBar =
            ViewFinder.findChildView(ro.echo.R.id.rating_bar, view) as RatingBar?
                ?: throw missingViewError(view, ro.echo.R.id.rating_bar)
        val ratingView =
            ViewFinder.findChildView(ro.echo.R.id.rating_view, view) as RatingView?
                ?: throw missingViewError(view, ro.echo.R.id.rating_view)
        // rating_view_user is a separate view from rating_view. Mixing the two up would pass the
        // wrong RatingView in the constructor.
        val ratingView2 =
            ViewFinder.findChildView(ro.echo.R.id.rating_view_user, view) as RatingView?
                ?: throw missingViewError(view, ro.echo.R.id.rating_view_user)
        val linearLayout2 =
            ViewFinder.findChildView(ro.echo.R.id.release_progress_container, view) as LinearLayout?
                ?: throw missingViewError(view, ro.echo.R.id.release_progress_container)
        val recyclerView =
            ViewFinder.findChildView(ro.echo.R.id.rv_release_details, view) as RecyclerView?
                ?: throw missingViewError(view, ro.echo.R.id.rv_release_details)
        val textView4 =
            ViewFinder.findChildView(ro.echo.R.id.tv_rate_title, view) as MaterialTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_rate_title)
        val textView5 =
            ViewFinder.findChildView(ro.echo.R.id.tv_rating_note, view) as MaterialTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_rating_note)
        val textView6 =
            ViewFinder.findChildView(ro.echo.R.id.tv_release_accessibility_hint, view) as MaterialTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_release_accessibility_hint)
        val chainTextView =
            ViewFinder.findChildView(ro.echo.R.id.tv_release_actors, view) as ChainTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_release_actors)
        val ellipsizeTextView =
            ViewFinder.findChildView(ro.echo.R.id.tv_release_description, view) as EllipsizeTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_release_description)
        // Only checked for presence; the description title is not stored in the binding.
        ViewFinder.findChildView(ro.echo.R.id.tv_release_description_title, view) as TextView?
            ?: throw missingViewError(view, ro.echo.R.id.tv_release_description_title)
        val textView7 =
            ViewFinder.findChildView(ro.echo.R.id.tv_release_progress, view) as MaterialTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_release_progress)
        val chainTextView2 =
            ViewFinder.findChildView(ro.echo.R.id.tv_release_subtitle, view) as ChainTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_release_subtitle)
        val textView8 =
            ViewFinder.findChildView(ro.echo.R.id.tv_release_title, view) as MaterialTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_release_title)
        val textView9 =
            ViewFinder.findChildView(ro.echo.R.id.tv_total_votes, view) as MaterialTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_total_votes)
        val textView10 =
            ViewFinder.findChildView(ro.echo.R.id.tv_your_rating_title, view) as MaterialTextView?
                ?: throw missingViewError(view, ro.echo.R.id.tv_your_rating_title)
        // The root must be a CoordinatorLayout, or this cast throws ClassCastException. The
        // arguments are positional and must keep the ReleasePageBinding constructor order.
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
