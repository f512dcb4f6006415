/*
 * Gives typed access to the six views of the fragment_manage_profiles layout: a skip button, two
 * checkboxes, a progress bar, a list and a toolbar, under a CoordinatorLayout root. The inflate
 * overloads create the hierarchy and call bind. Bind checks the ids in order and builds the
 * binding only when all six are present. Otherwise it throws a NullPointerException naming the
 * first one absent.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import ro.echo.R;

/** View binding of res/layout/fragment_manage_profiles.xml. */
public final class FragmentManageProfilesBinding implements ViewBinding {
    /**
     * Returned by getRoot; the six public views are descendants of it.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final MaterialButton btSkip;
    @NonNull
    public final MaterialCheckBox cbEdit;
    @NonNull
    public final MaterialCheckBox cbProfileSelectorDismissal;
    @NonNull
    public final ProgressBar pbManageProfiles;
    @NonNull
    public final RecyclerView rvProfiles;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private; bind is the only constructor caller and passes six found views.
     */
    private FragmentManageProfilesBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btSkip, @NonNull MaterialCheckBox cbEdit, @NonNull MaterialCheckBox cbProfileSelectorDismissal, @NonNull ProgressBar pbManageProfiles, @NonNull RecyclerView rvProfiles, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.btSkip = btSkip;
        this.cbEdit = cbEdit;
        this.cbProfileSelectorDismissal = cbProfileSelectorDismissal;
        this.pbManageProfiles = pbManageProfiles;
        this.rvProfiles = rvProfiles;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentManageProfilesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_* attributes get no container to apply them and the
        // view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManageProfilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so the parent only supplies layout params, and
        // addView attaches when asked.
        View root = inflater.inflate(R.layout.fragment_manage_profiles, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this line throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentManageProfilesBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // A break from any check skips the return and reaches the throw; the return runs only if
        // all six views were found.
        missingId: {
            id = R.id.bt_skip;
            MaterialButton btSkip = ViewBindings.findChildViewById(rootView, id);
            if (btSkip == null) {
                break missingId;
            }
            id = R.id.cb_edit;
            MaterialCheckBox cbEdit = ViewBindings.findChildViewById(rootView, id);
            if (cbEdit == null) {
                break missingId;
            }
            id = R.id.cb_profile_selector_dismissal;
            MaterialCheckBox cbProfileSelectorDismissal = ViewBindings.findChildViewById(rootView, id);
            if (cbProfileSelectorDismissal == null) {
                break missingId;
            }
            // Example: with both checkboxes found but pb_manage_profiles absent, bind breaks here
            // with id equal to R.id.pb_manage_profiles, and rv_profiles and toolbar are never
            // looked up.
            id = R.id.pb_manage_profiles;
            ProgressBar pbManageProfiles = ViewBindings.findChildViewById(rootView, id);
            if (pbManageProfiles == null) {
                break missingId;
            }
            id = R.id.rv_profiles;
            RecyclerView rvProfiles = ViewBindings.findChildViewById(rootView, id);
            if (rvProfiles == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a CoordinatorLayout; it is
            // reached only after all lookups succeed.
            return new FragmentManageProfilesBinding((CoordinatorLayout) rootView, btSkip, cbEdit, cbProfileSelectorDismissal, pbManageProfiles, rvProfiles, toolbar);
        }
        // getResourceName gives the readable package:type/entry form of the failed id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
