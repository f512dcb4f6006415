/*
 * Gives typed access to the views of the fragment_actor layout, so callers reach them without
 * repeated lookups. Both inflate overloads end in bind. Bind looks up seven child views by id in a
 * fixed order and builds the binding only when all of them are found. The first missing view stops
 * the search and raises a NullPointerException that names it. The root must be a LinearLayout,
 * because bind casts it, and the fields cannot be reassigned after construction.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import no.rensavo.presentation.common.view.CoverView;
import no.rensavo.presentation.common.view.ReleaseFilterView;
import ro.echo.R;

/** View binding of res/layout/fragment_actor.xml. */
public final class FragmentActorBinding implements ViewBinding {
    /**
     * Returned by getRoot; the seven public views are found among this root's descendants.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CoverView coverActor;
    @NonNull
    public final ProgressBar pbAuthor;
    @NonNull
    public final ReleaseFilterView releaseTypeFilter;
    @NonNull
    public final RecyclerView rvAuthor;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView tvActorName;
    @NonNull
    public final TextView tvAuthorBio;

    /**
     * Private, so bind is the only way to get an instance, and it passes a found view for every
     * field.
     */
    private FragmentActorBinding(@NonNull LinearLayout rootView, @NonNull CoverView coverActor, @NonNull ProgressBar pbAuthor, @NonNull ReleaseFilterView releaseTypeFilter, @NonNull RecyclerView rvAuthor, @NonNull MaterialToolbar toolbar, @NonNull TextView tvActorName, @NonNull TextView tvAuthorBio) {
        this.rootView = rootView;
        this.coverActor = coverActor;
        this.pbAuthor = pbAuthor;
        this.releaseTypeFilter = releaseTypeFilter;
        this.rvAuthor = rvAuthor;
        this.toolbar = toolbar;
        this.tvActorName = tvActorName;
        this.tvAuthorBio = tvAuthorBio;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActorBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_* attributes get no container to build layout
        // params from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False is passed here even when attaching is requested, so the parent only supplies
        // layout params; the actual attach is done by addView below.
        View root = inflater.inflate(R.layout.fragment_actor, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActorBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        missingId: {
            id = R.id.cover_actor;
            CoverView coverActor = ViewBindings.findChildViewById(rootView, id);
            if (coverActor == null) {
                break missingId;
            }
            // Example: if cover_actor is found but pb_author is not, the break happens with id
            // still set to R.id.pb_author, so the message carries that view's resource name.
            id = R.id.pb_author;
            ProgressBar pbAuthor = ViewBindings.findChildViewById(rootView, id);
            if (pbAuthor == null) {
                break missingId;
            }
            id = R.id.release_type_filter;
            ReleaseFilterView releaseTypeFilter = ViewBindings.findChildViewById(rootView, id);
            if (releaseTypeFilter == null) {
                break missingId;
            }
            id = R.id.rv_author;
            RecyclerView rvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (rvAuthor == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_actor_name;
            TextView tvActorName = ViewBindings.findChildViewById(rootView, id);
            if (tvActorName == null) {
                break missingId;
            }
            id = R.id.tv_author_bio;
            TextView tvAuthorBio = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorBio == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new FragmentActorBinding((LinearLayout) rootView, coverActor, pbAuthor, releaseTypeFilter, rvAuthor, toolbar, tvActorName, tvAuthorBio);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
