/*
 * Binds the layout that FragmentReleaseFinishBinding includes as view_next_release_availability,
 * and can also inflate that layout on its own. inflate inflates
 * R.layout.view_next_release_availability and passes the root to bind. bind looks up each of the
 * nine required children in a fixed order and passes them with the root to the private
 * constructor. The first child not found ends bind with a NullPointerException naming its
 * resource, and the root must be a FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import no.rensavo.presentation.common.view.ReleaseCoverView;
import no.rensavo.presentation.common.view.StackCoverView;
import ro.echo.R;

/** View binding of res/layout/view_next_release_availability.xml. */
public final class ViewNextReleaseAvailabilityBinding implements ViewBinding {
    /**
     * Returned by getRoot. When bound from the fragment's binding, this is the included view
     * itself, cast to FrameLayout only after all nine lookups succeed.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final MaterialButton btSeeAll;
    @NonNull
    public final LinearLayout containerLastRelease;
    @NonNull
    public final LinearLayout containerNextRelease;
    @NonNull
    public final LinearLayout containerNextReleaseAvailability;
    @NonNull
    public final ReleaseCoverView ivReleaseCover;
    @NonNull
    public final StackCoverView stackCoverSeries;
    @NonNull
    public final TextView tvNextReleaseTitle;
    @NonNull
    public final TextView tvReleaseNumber;
    @NonNull
    public final TextView tvReleaseStatus;

    /**
     * Private, so bind is the only way to build one, and every field is a non-null view found
     * under its id.
     */
    private ViewNextReleaseAvailabilityBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btSeeAll, @NonNull LinearLayout containerLastRelease, @NonNull LinearLayout containerNextRelease, @NonNull LinearLayout containerNextReleaseAvailability, @NonNull ReleaseCoverView ivReleaseCover, @NonNull StackCoverView stackCoverSeries, @NonNull TextView tvNextReleaseTitle, @NonNull TextView tvReleaseNumber, @NonNull TextView tvReleaseStatus) {
        this.rootView = rootView;
        this.btSeeAll = btSeeAll;
        this.containerLastRelease = containerLastRelease;
        this.containerNextRelease = containerNextRelease;
        this.containerNextReleaseAvailability = containerNextReleaseAvailability;
        this.ivReleaseCover = ivReleaseCover;
        this.stackCoverSeries = stackCoverSeries;
        this.tvNextReleaseTitle = tvNextReleaseTitle;
        this.tvReleaseNumber = tvReleaseNumber;
        this.tvReleaseStatus = tvReleaseStatus;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNextReleaseAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNextReleaseAvailabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even with a parent, so the parent only shapes the layout params. A
        // true attachToParent then adds the root itself and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_next_release_availability, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNextReleaseAvailabilityBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // Each step writes id before its lookup, so after a break the variable holds the id that
        // was not found. Ids are tried in field order, so with two views missing the message names
        // the earlier one, e.g. container_last_release before tv_release_status.
        missingId: {
            id = R.id.bt_see_all;
            // The search starts at rootView's children; a root that is not a ViewGroup yields null
            // here, and the message then names bt_see_all.
            MaterialButton btSeeAll = ViewBindings.findChildViewById(rootView, id);
            if (btSeeAll == null) {
                break missingId;
            }
            id = R.id.container_last_release;
            LinearLayout containerLastRelease = ViewBindings.findChildViewById(rootView, id);
            if (containerLastRelease == null) {
                break missingId;
            }
            id = R.id.container_next_release;
            LinearLayout containerNextRelease = ViewBindings.findChildViewById(rootView, id);
            if (containerNextRelease == null) {
                break missingId;
            }
            id = R.id.container_next_release_availability;
            LinearLayout containerNextReleaseAvailability = ViewBindings.findChildViewById(rootView, id);
            if (containerNextReleaseAvailability == null) {
                break missingId;
            }
            // This id also occurs in the fragment layout. Because this search starts from the
            // included root, it only sees views inside the include.
            id = R.id.iv_release_cover;
            ReleaseCoverView ivReleaseCover = ViewBindings.findChildViewById(rootView, id);
            if (ivReleaseCover == null) {
                break missingId;
            }
            id = R.id.stack_cover_series;
            StackCoverView stackCoverSeries = ViewBindings.findChildViewById(rootView, id);
            if (stackCoverSeries == null) {
                break missingId;
            }
            id = R.id.tv_next_release_title;
            TextView tvNextReleaseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNextReleaseTitle == null) {
                break missingId;
            }
            id = R.id.tv_release_number;
            TextView tvReleaseNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvReleaseNumber == null) {
                break missingId;
            }
            id = R.id.tv_release_status;
            TextView tvReleaseStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvReleaseStatus == null) {
                break missingId;
            }
            // The cast to FrameLayout throws ClassCastException if the root has another type, even
            // after all children were found.
            return new ViewNextReleaseAvailabilityBinding((FrameLayout) rootView, btSeeAll, containerLastRelease, containerNextRelease, containerNextReleaseAvailability, ivReleaseCover, stackCoverSeries, tvNextReleaseTitle, tvReleaseNumber, tvReleaseStatus);
        }
        // getResourceName gives the "package:id/name" form of the id, which the message appends.
        // An id unknown to these resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
