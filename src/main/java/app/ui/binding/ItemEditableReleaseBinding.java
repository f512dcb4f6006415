/*
 * Binds one editable release row from item_editable_release: a delete button, a release cover
 * view, and several text views for title, subtitle, number, status, download status and upcoming
 * status. inflate inflates the layout and forwards the root to bind. bind resolves the eight
 * children in a fixed order and constructs the binding only when all of them are present.
 * Otherwise it throws, naming the first absent id. Each public field is therefore set exactly once
 * and is never null on a constructed instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ro.echo.R;

/** View binding of res/layout/item_editable_release.xml. */
public final class ItemEditableReleaseBinding implements ViewBinding {
    /**
     * Declared as ConstraintLayout, and bind casts the incoming root to that type. A layout whose
     * top element is another class fails with ClassCastException.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.ImageButton ibDeleteRelease;
    @NonNull
    public final no.rensavo.presentation.common.view.ReleaseCoverView ivReleaseCover;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvDownloadStatus;
    @NonNull
    public final android.widget.TextView tvReleaseNumber;
    @NonNull
    public final android.widget.TextView tvReleaseStatus;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvReleaseTitle;
    @NonNull
    public final no.rensavo.presentation.common.view.textview.ChainTextView tvSubtitle;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvUpcomingStatus;

    /**
     * Private, so bind is the only path to an instance, and it passes arguments only after
     * checking each one for null.
     */
    private ItemEditableReleaseBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageButton ibDeleteRelease, @NonNull no.rensavo.presentation.common.view.ReleaseCoverView ivReleaseCover, @NonNull com.google.android.material.textview.MaterialTextView tvDownloadStatus, @NonNull android.widget.TextView tvReleaseNumber, @NonNull android.widget.TextView tvReleaseStatus, @NonNull com.google.android.material.textview.MaterialTextView tvReleaseTitle, @NonNull no.rensavo.presentation.common.view.textview.ChainTextView tvSubtitle, @NonNull com.google.android.material.textview.MaterialTextView tvUpcomingStatus) {
        this.rootView = rootView;
        this.ibDeleteRelease = ibDeleteRelease;
        this.ivReleaseCover = ivReleaseCover;
        this.tvDownloadStatus = tvDownloadStatus;
        this.tvReleaseNumber = tvReleaseNumber;
        this.tvReleaseStatus = tvReleaseStatus;
        this.tvReleaseTitle = tvReleaseTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvUpcomingStatus = tvUpcomingStatus;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditableReleaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, producing a detached row.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditableReleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that the root view is what gets returned. The parent, when
        // given, only provides layout parameters.
        View root = inflater.inflate(R.layout.item_editable_release, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or a NullPointerException is
            // thrown here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditableReleaseBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // Lookups follow the order in which the fields are declared. If, say, tv_release_status
        // and tv_subtitle are both missing, the loop stops at tv_release_status, and tv_subtitle
        // is never searched for.
        missingId: {
            id = R.id.ib_delete_release;
            android.widget.ImageButton ibDeleteRelease = ViewBindings.findChildViewById(rootView, id);
            if (ibDeleteRelease == null) {
                break missingId;
            }
            id = R.id.iv_release_cover;
            // findChildViewById is generic, so the type is fixed by this assignment. A view with
            // this id that is not a ReleaseCoverView raises ClassCastException here instead of the
            // missing-ID message.
            no.rensavo.presentation.common.view.ReleaseCoverView ivReleaseCover = ViewBindings.findChildViewById(rootView, id);
            if (ivReleaseCover == null) {
                break missingId;
            }
            id = R.id.tv_download_status;
            com.google.android.material.textview.MaterialTextView tvDownloadStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadStatus == null) {
                break missingId;
            }
            id = R.id.tv_release_number;
            android.widget.TextView tvReleaseNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvReleaseNumber == null) {
                break missingId;
            }
            id = R.id.tv_release_status;
            android.widget.TextView tvReleaseStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvReleaseStatus == null) {
                break missingId;
            }
            id = R.id.tv_release_title;
            com.google.android.material.textview.MaterialTextView tvReleaseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReleaseTitle == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            no.rensavo.presentation.common.view.textview.ChainTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.tv_upcoming_status;
            com.google.android.material.textview.MaterialTextView tvUpcomingStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvUpcomingStatus == null) {
                break missingId;
            }
            // Reached only when none of the eight lookups broke out of the block.
            return new ItemEditableReleaseBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ibDeleteRelease, ivReleaseCover, tvDownloadStatus, tvReleaseNumber, tvReleaseStatus, tvReleaseTitle, tvSubtitle, tvUpcomingStatus);
        }
        // Runs only after a break. At that point id still holds the resource id whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
