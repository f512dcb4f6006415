/*
 * Connects the views of the release-finish layout to typed fields. The two inflate methods inflate
 * R.layout.fragment_release_finish and pass the root to bind. bind can also be called directly on
 * a root inflated elsewhere. It looks up every required child by id, binds the nested availability
 * layout through ViewNextReleaseAvailabilityBinding.bind, and hands all of them to the private
 * constructor. A lookup that finds nothing ends bind with a NullPointerException naming the
 * resource, so a returned binding has every field filled.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.whinc.widget.ratingbar.RatingBar;
import no.rensavo.presentation.common.view.RatingView;
import no.rensavo.presentation.common.view.ReleaseCoverView;
import ro.echo.R;

/** View binding of res/layout/fragment_release_finish.xml. */
public final class FragmentReleaseFinishBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given root to FrameLayout only at the very end, so a
     * root of another type fails there with a ClassCastException after all child lookups have
     * passed.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final MaterialButton btEditRating;
    @NonNull
    public final MaterialButton btReleaseFinishRemoveDownload;
    @NonNull
    public final MaterialButton btSendRating;
    @NonNull
    public final MaterialButton btSeriesReleasesSectionAction;
    @NonNull
    public final LinearLayout containerUserRating;
    @NonNull
    public final TextInputEditText etRatingReview;
    @NonNull
    public final ImageButton ibClose;
    @NonNull
    public final ReleaseCoverView ivReleaseCover;
    @NonNull
    public final LinearLayout layoutReleaseRated;
    @NonNull
    public final LinearLayout layoutReleaseUnrated;
    @NonNull
    public final LinearProgressIndicator pbLoading;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final RatingView ratingViewUser;
    @NonNull
    public final RecyclerView rvAuthorReleases;
    @NonNull
    public final RecyclerView rvRelatedReleases;
    @NonNull
    public final RecyclerView rvSeriesReleases;
    @NonNull
    public final TextView tvAuthorReleasesSectionTitle;
    @NonNull
    public final TextView tvNextReleaseSectionTitle;
    @NonNull
    public final TextView tvRatingNote;
    @NonNull
    public final TextView tvRelatedReleasesSectionTitle;
    @NonNull
    public final TextView tvReleaseFinishRemoveDownloadHint;
    @NonNull
    public final TextView tvReleaseSubtitle;
    @NonNull
    public final TextView tvReleaseTitle;
    @NonNull
    public final TextView tvSeriesReleasesSectionTitle;
    /**
     * Binding of the included availability layout rather than a plain view, so its views are
     * reached through this field. It is built by that class's bind on the child found under
     * R.id.view_next_release_availability.
     */
    @NonNull
    public final ViewNextReleaseAvailabilityBinding viewNextReleaseAvailability;

    private FragmentReleaseFinishBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btEditRating, @NonNull MaterialButton btReleaseFinishRemoveDownload, @NonNull MaterialButton btSendRating, @NonNull MaterialButton btSeriesReleasesSectionAction, @NonNull LinearLayout containerUserRating, @NonNull TextInputEditText etRatingReview, @NonNull ImageButton ibClose, @NonNull ReleaseCoverView ivReleaseCover, @NonNull LinearLayout layoutReleaseRated, @NonNull LinearLayout layoutReleaseUnrated, @NonNull LinearProgressIndicator pbLoading, @NonNull RatingBar ratingBar, @NonNull RatingView ratingViewUser, @NonNull RecyclerView rvAuthorReleases, @NonNull RecyclerView rvRelatedReleases, @NonNull RecyclerView rvSeriesReleases, @NonNull TextView tvAuthorReleasesSectionTitle, @NonNull TextView tvNextReleaseSectionTitle, @NonNull TextView tvRatingNote, @NonNull TextView tvRelatedReleasesSectionTitle, @NonNull TextView tvReleaseFinishRemoveDownloadHint, @NonNull TextView tvReleaseSubtitle, @NonNull TextView tvReleaseTitle, @NonNull TextView tvSeriesReleasesSectionTitle, @NonNull ViewNextReleaseAvailabilityBinding viewNextReleaseAvailability) {
        this.rootView = rootView;
        this.btEditRating = btEditRating;
        this.btReleaseFinishRemoveDownload = btReleaseFinishRemoveDownload;
        this.btSendRating = btSendRating;
        this.btSeriesReleasesSectionAction = btSeriesReleasesSectionAction;
        this.containerUserRating = containerUserRating;
        this.etRatingReview = etRatingReview;
        this.ibClose = ibClose;
        this.ivReleaseCover = ivReleaseCover;
        this.layoutReleaseRated = layoutReleaseRated;
        this.layoutReleaseUnrated = layoutReleaseUnrated;
        this.pbLoading = pbLoading;
        this.ratingBar = ratingBar;
        this.ratingViewUser = ratingViewUser;
        this.rvAuthorReleases = rvAuthorReleases;
        this.rvRelatedReleases = rvRelatedReleases;
        this.rvSeriesReleases = rvSeriesReleases;
        this.tvAuthorReleasesSectionTitle = tvAuthorReleasesSectionTitle;
        this.tvNextReleaseSectionTitle = tvNextReleaseSectionTitle;
        this.tvRatingNote = tvRatingNote;
        this.tvRelatedReleasesSectionTitle = tvRelatedReleasesSectionTitle;
        this.tvReleaseFinishRemoveDownloadHint = tvReleaseFinishRemoveDownloadHint;
        this.tvReleaseSubtitle = tvReleaseSubtitle;
        this.tvReleaseTitle = tvReleaseTitle;
        this.tvSeriesReleasesSectionTitle = tvSeriesReleasesSectionTitle;
        this.viewNextReleaseAvailability = viewNextReleaseAvailability;
    }

    /**
     * Returns the same FrameLayout that bind received, typed more narrowly than ViewBinding's View
     * so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReleaseFinishBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is attached
        // nowhere; the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReleaseFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build fitting layout
        // params without attaching; attaching is left to the attachToParent step below.
        View root = inflater.inflate(R.layout.fragment_release_finish, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since this call is made on it. The
            // root is added after the parent's existing children.
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws while the root is already in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentReleaseFinishBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // Labeled block: each step stores its id before the lookup, and a null result breaks to
        // the code after the block; only the path that finds every view returns from inside.
        // Example: bt_edit_rating and bt_release_finish_remove_download are found but
        // bt_send_rating is not. Then id ends as R.id.bt_send_rating, and the message reads
        // "Missing required view with ID: <package>:id/bt_send_rating".
        missingId: {
            id = R.id.bt_edit_rating;
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself, and yields null when rootView is not a ViewGroup, so this first lookup then
            // already breaks out. The assignment to a typed local casts the result, so a view of
            // another class under this id throws ClassCastException instead of breaking.
            MaterialButton btEditRating = ViewBindings.findChildViewById(rootView, id);
            if (btEditRating == null) {
                break missingId;
            }
            id = R.id.bt_release_finish_remove_download;
            MaterialButton btReleaseFinishRemoveDownload = ViewBindings.findChildViewById(rootView, id);
            if (btReleaseFinishRemoveDownload == null) {
                break missingId;
            }
            id = R.id.bt_send_rating;
            MaterialButton btSendRating = ViewBindings.findChildViewById(rootView, id);
            if (btSendRating == null) {
                break missingId;
            }
            id = R.id.bt_series_releases_section_action;
            MaterialButton btSeriesReleasesSectionAction = ViewBindings.findChildViewById(rootView, id);
            if (btSeriesReleasesSectionAction == null) {
                break missingId;
            }
            id = R.id.container_user_rating;
            LinearLayout containerUserRating = ViewBindings.findChildViewById(rootView, id);
            if (containerUserRating == null) {
                break missingId;
            }
            id = R.id.et_rating_review;
            TextInputEditText etRatingReview = ViewBindings.findChildViewById(rootView, id);
            if (etRatingReview == null) {
                break missingId;
            }
            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }
            // iv_release_cover is also an id inside the included availability layout. A
            // depth-first search from this root returns whichever view with that id comes first in
            // child order.
            id = R.id.iv_release_cover;
            ReleaseCoverView ivReleaseCover = ViewBindings.findChildViewById(rootView, id);
            if (ivReleaseCover == null) {
                break missingId;
            }
            id = R.id.layout_release_rated;
            LinearLayout layoutReleaseRated = ViewBindings.findChildViewById(rootView, id);
            if (layoutReleaseRated == null) {
                break missingId;
            }
            id = R.id.layout_release_unrated;
            LinearLayout layoutReleaseUnrated = ViewBindings.findChildViewById(rootView, id);
            if (layoutReleaseUnrated == null) {
                break missingId;
            }
            id = R.id.pb_loading;
            LinearProgressIndicator pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }
            id = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }
            id = R.id.rating_view_user;
            RatingView ratingViewUser = ViewBindings.findChildViewById(rootView, id);
            if (ratingViewUser == null) {
                break missingId;
            }
            id = R.id.rv_author_releases;
            RecyclerView rvAuthorReleases = ViewBindings.findChildViewById(rootView, id);
            if (rvAuthorReleases == null) {
                break missingId;
            }
            id = R.id.rv_related_releases;
            RecyclerView rvRelatedReleases = ViewBindings.findChildViewById(rootView, id);
            if (rvRelatedReleases == null) {
                break missingId;
            }
            id = R.id.rv_series_releases;
            RecyclerView rvSeriesReleases = ViewBindings.findChildViewById(rootView, id);
            if (rvSeriesReleases == null) {
                break missingId;
            }
            id = R.id.tv_author_releases_section_title;
            TextView tvAuthorReleasesSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorReleasesSectionTitle == null) {
                break missingId;
            }
            id = R.id.tv_next_release_section_title;
            TextView tvNextReleaseSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNextReleaseSectionTitle == null) {
                break missingId;
            }
            id = R.id.tv_rating_note;
            TextView tvRatingNote = ViewBindings.findChildViewById(rootView, id);
            if (tvRatingNote == null) {
                break missingId;
            }
            id = R.id.tv_related_releases_section_title;
            TextView tvRelatedReleasesSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRelatedReleasesSectionTitle == null) {
                break missingId;
            }
            id = R.id.tv_release_finish_remove_download_hint;
            TextView tvReleaseFinishRemoveDownloadHint = ViewBindings.findChildViewById(rootView, id);
            if (tvReleaseFinishRemoveDownloadHint == null) {
                break missingId;
            }
            id = R.id.tv_release_subtitle;
            TextView tvReleaseSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReleaseSubtitle == null) {
                break missingId;
            }
            id = R.id.tv_release_title;
            TextView tvReleaseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReleaseTitle == null) {
                break missingId;
            }
            id = R.id.tv_series_releases_section_title;
            TextView tvSeriesReleasesSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSeriesReleasesSectionTitle == null) {
                break missingId;
            }
            id = R.id.view_next_release_availability;
            // The include is fetched as a plain View; the nested bind then looks up its children
            // and casts it to that layout's root type.
            View viewNextReleaseAvailabilityView = ViewBindings.findChildViewById(rootView, id);
            if (viewNextReleaseAvailabilityView == null) {
                break missingId;
            }
            // A child missing inside the include throws from the nested bind, naming that child's
            // id, before this binding is built.
            ViewNextReleaseAvailabilityBinding viewNextReleaseAvailability = ViewNextReleaseAvailabilityBinding.bind(viewNextReleaseAvailabilityView);
            return new FragmentReleaseFinishBinding((FrameLayout) rootView, btEditRating, btReleaseFinishRemoveDownload, btSendRating, btSeriesReleasesSectionAction, containerUserRating, etRatingReview, ibClose, ivReleaseCover, layoutReleaseRated, layoutReleaseUnrated, pbLoading, ratingBar, ratingViewUser, rvAuthorReleases, rvRelatedReleases, rvSeriesReleases, tvAuthorReleasesSectionTitle, tvNextReleaseSectionTitle, tvRatingNote, tvRelatedReleasesSectionTitle, tvReleaseFinishRemoveDownloadHint, tvReleaseSubtitle, tvReleaseTitle, tvSeriesReleasesSectionTitle, viewNextReleaseAvailability);
        }
        // getResourceName turns the int id into its "package:id/name" text. It throws
        // Resources.NotFoundException instead if the id has no name in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with an exception rather than returning null means callers of bind and inflate
        // never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
