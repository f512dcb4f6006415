/*
 * Binds the release group screen: inflate builds the layout, and bind resolves eight required
 * views under a CoordinatorLayout root. Lookups run in a fixed order and the first miss ends the
 * search, so later ids are never checked in that call. The thrown NullPointerException names only
 * that first missing id. Every field is final and set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import no.rensavo.presentation.common.view.PlaceholderView;
import no.rensavo.presentation.common.view.ReleaseFilterView;
import ro.echo.R;

/** View binding of res/layout/fragment_release_group.xml. */
public final class FragmentReleaseGroupBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to CoordinatorLayout and returned unchanged by getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final LinearProgressIndicator pbReleaseGroupContent;
    @NonNull
    public final PlaceholderView placeholderReleaseGroup;
    @NonNull
    public final ReleaseFilterView releaseTypeFilter;
    @NonNull
    public final RecyclerView rvReleases;
    @NonNull
    public final MaterialToolbar toolbarReleaseGroup;
    @NonNull
    public final MaterialTextView tvDescription;
    @NonNull
    public final MaterialTextView tvReleaseGroupTitle;

    /**
     * Private, so bind is the only way to create an instance, and every field is non-null
     * afterward.
     */
    private FragmentReleaseGroupBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull LinearProgressIndicator pbReleaseGroupContent, @NonNull PlaceholderView placeholderReleaseGroup, @NonNull ReleaseFilterView releaseTypeFilter, @NonNull RecyclerView rvReleases, @NonNull MaterialToolbar toolbarReleaseGroup, @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvReleaseGroupTitle) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.pbReleaseGroupContent = pbReleaseGroupContent;
        this.placeholderReleaseGroup = placeholderReleaseGroup;
        this.releaseTypeFilter = releaseTypeFilter;
        this.rvReleases = rvReleases;
        this.toolbarReleaseGroup = toolbarReleaseGroup;
        this.tvDescription = tvDescription;
        this.tvReleaseGroupTitle = tvReleaseGroupTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReleaseGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent, no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReleaseGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false lets the code below attach explicitly; parent, if
        // given, only provides layout params for the root.
        View root = inflater.inflate(R.layout.fragment_release_group, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReleaseGroupBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        missingId: {
            // First of eight lookups; each sets id before searching, so the exception below
            // reports the right one.
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            id = R.id.pb_release_group_content;
            LinearProgressIndicator pbReleaseGroupContent = ViewBindings.findChildViewById(rootView, id);
            if (pbReleaseGroupContent == null) {
                break missingId;
            }
            id = R.id.placeholder_release_group;
            // findChildViewById is generic and its result is cast to the declared type on
            // assignment, so a view of another class under this id throws ClassCastException
            // rather than reaching the missing-id path.
            PlaceholderView placeholderReleaseGroup = ViewBindings.findChildViewById(rootView, id);
            if (placeholderReleaseGroup == null) {
                break missingId;
            }
            id = R.id.release_type_filter;
            ReleaseFilterView releaseTypeFilter = ViewBindings.findChildViewById(rootView, id);
            if (releaseTypeFilter == null) {
                break missingId;
            }
            id = R.id.rv_releases;
            RecyclerView rvReleases = ViewBindings.findChildViewById(rootView, id);
            if (rvReleases == null) {
                break missingId;
            }
            id = R.id.toolbar_release_group;
            MaterialToolbar toolbarReleaseGroup = ViewBindings.findChildViewById(rootView, id);
            if (toolbarReleaseGroup == null) {
                break missingId;
            }
            id = R.id.tv_description;
            MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            // Example: if the first seven lookups succeed and tv_release_group_title is absent, id
            // is left at R.id.tv_release_group_title and only that name appears in the message.
            id = R.id.tv_release_group_title;
            MaterialTextView tvReleaseGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReleaseGroupTitle == null) {
                break missingId;
            }
            // The root is cast only after all eight lookups, so a wrong root type shows up as
            // ClassCastException, not as a missing-id error.
            return new FragmentReleaseGroupBinding((CoordinatorLayout) rootView, appbar, pbReleaseGroupContent, placeholderReleaseGroup, releaseTypeFilter, rvReleases, toolbarReleaseGroup, tvDescription, tvReleaseGroupTitle);
        }
        // getResourceName turns the int id into its full resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
