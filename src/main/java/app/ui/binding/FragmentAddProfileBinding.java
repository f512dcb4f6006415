/*
 * Holds the eight views of the add-profile screen under a ConstraintLayout root: an add button, a
 * username field and its text input layout, a scroll container, a loading indicator, an avatar
 * carousel, a kids account switch and a toolbar. Instances come only from bind, reached directly
 * or through inflate, which looks each view up by id in a fixed order and throws a
 * NullPointerException naming the first id not found, so no field is ever null.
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

/** View binding of res/layout/fragment_add_profile.xml. */
public final class FragmentAddProfileBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.google.android.material.button.MaterialButton btAddProfile;
    /**
     * Looked up on its own by id rather than taken from tilUsername, so the layout must give the
     * edit text its own et_username id.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etUsername;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollAddProfile;
    @NonNull
    public final android.widget.ProgressBar pbLoading;
    /**
     * Declared with the app's carousel list class; the view under rv_avatars must be that class or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final no.rensavo.presentation.common.view.recyclerview.CarouselRecyclerView rvAvatars;
    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial swKidsAccount;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilUsername;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbarAddProfile;

    /**
     * Private: only bind creates instances, after all eight lookups succeed.
     */
    private FragmentAddProfileBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.button.MaterialButton btAddProfile, @NonNull com.google.android.material.textfield.TextInputEditText etUsername, @NonNull androidx.core.widget.NestedScrollView nestedScrollAddProfile, @NonNull android.widget.ProgressBar pbLoading, @NonNull no.rensavo.presentation.common.view.recyclerview.CarouselRecyclerView rvAvatars, @NonNull com.google.android.material.switchmaterial.SwitchMaterial swKidsAccount, @NonNull com.google.android.material.textfield.TextInputLayout tilUsername, @NonNull com.google.android.material.appbar.MaterialToolbar toolbarAddProfile) {
        this.rootView = rootView;
        this.btAddProfile = btAddProfile;
        this.etUsername = etUsername;
        this.nestedScrollAddProfile = nestedScrollAddProfile;
        this.pbLoading = pbLoading;
        this.rvAvatars = rvAvatars;
        this.swKidsAccount = swKidsAccount;
        this.tilUsername = tilUsername;
        this.toolbarAddProfile = toolbarAddProfile;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and, with attachToParent true, adds the root itself, which keeps bind
        // working on the layout root rather than the parent the inflater would otherwise return. A
        // null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_add_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddProfileBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // Lookups follow the order of the constructor's parameters and stop at the first miss;
        // e.g. if rv_avatars is absent, the four views before it are found, id stays on
        // rv_avatars, and the last three are never searched.
        missingId: {
            id = R.id.bt_add_profile;
            com.google.android.material.button.MaterialButton btAddProfile = ViewBindings.findChildViewById(rootView, id);
            if (btAddProfile == null) {
                break missingId;
            }
            id = R.id.et_username;
            com.google.android.material.textfield.TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
            if (etUsername == null) {
                break missingId;
            }
            id = R.id.nested_scroll_add_profile;
            androidx.core.widget.NestedScrollView nestedScrollAddProfile = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollAddProfile == null) {
                break missingId;
            }
            id = R.id.pb_loading;
            android.widget.ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }
            id = R.id.rv_avatars;
            no.rensavo.presentation.common.view.recyclerview.CarouselRecyclerView rvAvatars = ViewBindings.findChildViewById(rootView, id);
            if (rvAvatars == null) {
                break missingId;
            }
            id = R.id.sw_kids_account;
            com.google.android.material.switchmaterial.SwitchMaterial swKidsAccount = ViewBindings.findChildViewById(rootView, id);
            if (swKidsAccount == null) {
                break missingId;
            }
            id = R.id.til_username;
            com.google.android.material.textfield.TextInputLayout tilUsername = ViewBindings.findChildViewById(rootView, id);
            if (tilUsername == null) {
                break missingId;
            }
            id = R.id.toolbar_add_profile;
            com.google.android.material.appbar.MaterialToolbar toolbarAddProfile = ViewBindings.findChildViewById(rootView, id);
            if (toolbarAddProfile == null) {
                break missingId;
            }
            // Reached only when every lookup found a view; the cast fails with ClassCastException
            // if rootView is not the ConstraintLayout at the layout's root.
            return new FragmentAddProfileBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btAddProfile, etUsername, nestedScrollAddProfile, pbLoading, rvAvatars, swKidsAccount, tilUsername, toolbarAddProfile);
        }
        // getResourceName returns the full package:type/entry form of the id left by the failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
