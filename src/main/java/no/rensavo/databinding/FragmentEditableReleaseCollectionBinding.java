/*
 * Gives typed access to the views of the fragment_editable_release_collection layout, whose root
 * is a CoordinatorLayout. Inflation goes through bind, which resolves eight required views in a
 * fixed order and one optional one. A missing required view stops bind with a NullPointerException
 * naming it. The release type filter is looked up without a check, so a binding can exist with
 * that field null. Callers must therefore null-check releaseTypeFilter, while the other fields are
 * non-null.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ro.echo.R;

/** View binding of res/layout/fragment_editable_release_collection.xml. */
public final class FragmentEditableReleaseCollectionBinding implements ViewBinding {
    /**
     * Backs getRoot; the bound views are descendants of it.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    @NonNull
    public final android.widget.CheckBox checkboxEdit;
    @NonNull
    public final com.google.android.material.progressindicator.LinearProgressIndicator pbContentLoading;
    @NonNull
    public final no.rensavo.presentation.common.view.PlaceholderView placeholderCollection;
    @NonNull
    public final no.rensavo.presentation.common.view.ProfileAvatarView profileAvatar;
    /**
     * Null when the inflated hierarchy has no release_type_filter; callers must check before using
     * it.
     */
    @Nullable
    public final no.rensavo.presentation.common.view.ReleaseFilterView releaseTypeFilter;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvEditableReleases;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvScreenTitle;

    /**
     * Private; only bind constructs it, with the filter as the only argument that may be null.
     */
    private FragmentEditableReleaseCollectionBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView, @NonNull com.google.android.material.appbar.AppBarLayout appbar, @NonNull android.widget.CheckBox checkboxEdit, @NonNull com.google.android.material.progressindicator.LinearProgressIndicator pbContentLoading, @NonNull no.rensavo.presentation.common.view.PlaceholderView placeholderCollection, @NonNull no.rensavo.presentation.common.view.ProfileAvatarView profileAvatar, @Nullable no.rensavo.presentation.common.view.ReleaseFilterView releaseTypeFilter, @NonNull androidx.recyclerview.widget.RecyclerView rvEditableReleases, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull com.google.android.material.textview.MaterialTextView tvScreenTitle) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.checkboxEdit = checkboxEdit;
        this.pbContentLoading = pbContentLoading;
        this.placeholderCollection = placeholderCollection;
        this.profileAvatar = profileAvatar;
        this.releaseTypeFilter = releaseTypeFilter;
        this.rvEditableReleases = rvEditableReleases;
        this.toolbar = toolbar;
        this.tvScreenTitle = tvScreenTitle;
    }

    @Override
    @NonNull
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditableReleaseCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_* attributes are not applied by a container and
        // the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditableReleaseCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so the parent only provides layout params; attaching
        // happens through addView below.
        View root = inflater.inflate(R.layout.fragment_editable_release_collection, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, otherwise this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditableReleaseCollectionBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // A break from any required check jumps past the return to the throw; finishing the block
        // means all eight required views were found.
        missingId: {
            id = R.id.appbar;
            com.google.android.material.appbar.AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            id = R.id.checkbox_edit;
            android.widget.CheckBox checkboxEdit = ViewBindings.findChildViewById(rootView, id);
            if (checkboxEdit == null) {
                break missingId;
            }
            id = R.id.pb_content_loading;
            com.google.android.material.progressindicator.LinearProgressIndicator pbContentLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbContentLoading == null) {
                break missingId;
            }
            id = R.id.placeholder_collection;
            no.rensavo.presentation.common.view.PlaceholderView placeholderCollection = ViewBindings.findChildViewById(rootView, id);
            if (placeholderCollection == null) {
                break missingId;
            }
            id = R.id.profile_avatar;
            no.rensavo.presentation.common.view.ProfileAvatarView profileAvatar = ViewBindings.findChildViewById(rootView, id);
            if (profileAvatar == null) {
                break missingId;
            }
            // Optional lookup: id is not updated and no check follows, so a missing filter is
            // passed on as null instead of ending bind, and the failure message can never name it.
            no.rensavo.presentation.common.view.ReleaseFilterView releaseTypeFilter = ViewBindings.findChildViewById(rootView, R.id.release_type_filter);
            // Example: if release_type_filter and rv_editable_releases are both absent, the filter
            // just becomes null, id is set to R.id.rv_editable_releases here, and the exception
            // names that view.
            id = R.id.rv_editable_releases;
            androidx.recyclerview.widget.RecyclerView rvEditableReleases = ViewBindings.findChildViewById(rootView, id);
            if (rvEditableReleases == null) {
                break missingId;
            }
            id = R.id.toolbar;
            com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_screen_title;
            com.google.android.material.textview.MaterialTextView tvScreenTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvScreenTitle == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a CoordinatorLayout; it runs
            // only after every required lookup succeeded.
            return new FragmentEditableReleaseCollectionBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, appbar, checkboxEdit, pbContentLoading, placeholderCollection, profileAvatar, releaseTypeFilter, rvEditableReleases, toolbar, tvScreenTitle);
        }
        // getResourceName maps the numeric id to its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
