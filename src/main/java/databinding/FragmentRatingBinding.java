/*
 * Binds res/layout/fragment_rating.xml to typed fields whose root is a LinearLayout. Both inflate
 * overloads end in bind. bind requires four views: the submit button, the note field, the rating
 * bar and the toolbar. It also looks up the release cover, name and authors and stores them even
 * when they are null. Only an absent required view stops bind and raises an exception with its
 * resource name, so code using the three optional fields must check them for null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.whinc.widget.ratingbar.RatingBar;
import no.rensavo.presentation.common.view.ProgressButton;
import no.rensavo.presentation.common.view.ReleaseCoverView;
import no.rensavo.presentation.common.view.textview.ChainTextView;
import ro.echo.R;

/**
 * View binding of res/layout/fragment_rating.xml. The release views (cover, name, authors) are
 * optional, as in a layout variant that leaves them out.
 */
public final class FragmentRatingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ProgressButton btSubmitReview;
    @NonNull
    public final TextInputEditText etRatingNote;
    /**
     * This field is null when the inflated layout has no iv_release view.
     */
    @Nullable
    public final ReleaseCoverView ivRelease;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final MaterialToolbar toolbarRating;
    @Nullable
    public final ChainTextView tvReleaseAuthors;
    @Nullable
    public final MaterialTextView tvReleaseName;

    private FragmentRatingBinding(@NonNull LinearLayout rootView, @NonNull ProgressButton btSubmitReview,
            @NonNull TextInputEditText etRatingNote, @Nullable ReleaseCoverView ivRelease,
            @NonNull RatingBar ratingBar, @NonNull MaterialToolbar toolbarRating,
            @Nullable ChainTextView tvReleaseAuthors, @Nullable MaterialTextView tvReleaseName) {
        this.rootView = rootView;
        this.btSubmitReview = btSubmitReview;
        this.etRatingNote = etRatingNote;
        this.ivRelease = ivRelease;
        this.ratingBar = ratingBar;
        this.toolbarRating = toolbarRating;
        this.tvReleaseAuthors = tvReleaseAuthors;
        this.tvReleaseName = tvReleaseName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRatingBinding bind(@NonNull View rootView) {
        // id is set only before required lookups, so a failed lookup always reports a required
        // view.
        int id;
        missingId: {
            id = R.id.bt_submit_review;
            ProgressButton btSubmitReview = ViewBindings.findChildViewById(rootView, id);
            if (btSubmitReview == null) break missingId;
            id = R.id.et_rating_note;
            TextInputEditText etRatingNote = ViewBindings.findChildViewById(rootView, id);
            if (etRatingNote == null) break missingId;
            // This optional lookup passes its id directly and never assigns id. A null result is
            // stored rather than treated as a failure.
            ReleaseCoverView ivRelease = ViewBindings.findChildViewById(rootView, R.id.iv_release);
            id = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) break missingId;
            id = R.id.toolbar_rating;
            MaterialToolbar toolbarRating = ViewBindings.findChildViewById(rootView, id);
            if (toolbarRating == null) break missingId;
            // Like ivRelease, these two lookups leave id untouched and may store null.
            ChainTextView tvReleaseAuthors = ViewBindings.findChildViewById(rootView, R.id.tv_release_authors);
            MaterialTextView tvReleaseName = ViewBindings.findChildViewById(rootView, R.id.tv_release_name);
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentRatingBinding((LinearLayout) rootView, btSubmitReview, etRatingNote, ivRelease,
                    ratingBar, toolbarRating, tvReleaseAuthors, tvReleaseName);
        }
        // For example, if rating_bar is absent, id was set to rating_bar just before its lookup,
        // so the message names it and not the optional cover looked up earlier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
