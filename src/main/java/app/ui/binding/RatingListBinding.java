/*
 * Binds the rating list screen: a toolbar, a first-page progress bar, a ratings RecyclerView, two
 * section headers and the current user's rating. The headers and the rating are kept as nested
 * bindings rather than plain views. bind finds each child by id in a fixed order and turns each
 * header or rating view into its own binding as soon as it is found. It throws a
 * NullPointerException naming the first id it cannot find. A nested bind can also throw, before
 * any later id of this layout is checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import ro.echo.R;

/** View binding of res/layout/rating_list.xml. */
public final class RatingListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * A nested binding over the included rating view; its own fields reach that view's children.
     */
    @NonNull
    public final ReleaseRatingBinding currentUserRating;
    /**
     * Each header is bound from its own view, so each lookup of the header's title runs only
     * inside that header, and the two titles do not collide.
     */
    @NonNull
    public final ViewSectionHeaderBinding currentUserRatingHeader;
    @NonNull
    public final ProgressBar pbFirstPage;
    @NonNull
    public final ViewSectionHeaderBinding releaseRatingsHeader;
    @NonNull
    public final RecyclerView rvRatings;
    @NonNull
    public final MaterialToolbar toolbar;

    private RatingListBinding(@NonNull LinearLayout rootView, @NonNull ReleaseRatingBinding currentUserRating,
            @NonNull ViewSectionHeaderBinding currentUserRatingHeader, @NonNull ProgressBar pbFirstPage,
            @NonNull ViewSectionHeaderBinding releaseRatingsHeader, @NonNull RecyclerView rvRatings,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.currentUserRating = currentUserRating;
        this.currentUserRatingHeader = currentUserRatingHeader;
        this.pbFirstPage = pbFirstPage;
        this.releaseRatingsHeader = releaseRatingsHeader;
        this.rvRatings = rvRatings;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RatingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the new root instead of parent, which is what bind
        // needs; parent still supplies layout params, and attaching is done by hand.
        View root = inflater.inflate(R.layout.rating_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RatingListBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // Order of checks: current_user_rating, current_user_rating_header, pb_first_page,
        // release_ratings_header, rv_ratings, toolbar. For example, if only rv_ratings is missing,
        // all the earlier views and nested bindings are built first, and the message then names
        // rv_ratings.
        missingId: {
            id = R.id.current_user_rating;
            View currentUserRating = ViewBindings.findChildViewById(rootView, id);
            if (currentUserRating == null) {
                break missingId;
            }
            // Bound at once, so a failure inside the included rating view surfaces before this
            // method checks any later id.
            ReleaseRatingBinding binding_currentUserRating = ReleaseRatingBinding.bind(currentUserRating);

            id = R.id.current_user_rating_header;
            View currentUserRatingHeader = ViewBindings.findChildViewById(rootView, id);
            if (currentUserRatingHeader == null) {
                break missingId;
            }
            // ViewSectionHeaderBinding.bind needs this view to be a LinearLayout with a title
            // child. If the title is missing, the exception names R.id.title, not
            // current_user_rating_header.
            ViewSectionHeaderBinding binding_currentUserRatingHeader =
                    ViewSectionHeaderBinding.bind(currentUserRatingHeader);

            id = R.id.pb_first_page;
            ProgressBar pbFirstPage = ViewBindings.findChildViewById(rootView, id);
            if (pbFirstPage == null) {
                break missingId;
            }

            id = R.id.release_ratings_header;
            View releaseRatingsHeader = ViewBindings.findChildViewById(rootView, id);
            if (releaseRatingsHeader == null) {
                break missingId;
            }
            ViewSectionHeaderBinding binding_releaseRatingsHeader = ViewSectionHeaderBinding.bind(releaseRatingsHeader);

            id = R.id.rv_ratings;
            RecyclerView rvRatings = ViewBindings.findChildViewById(rootView, id);
            if (rvRatings == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new RatingListBinding((LinearLayout) rootView, binding_currentUserRating,
                    binding_currentUserRatingHeader, pbFirstPage, binding_releaseRatingsHeader, rvRatings, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
