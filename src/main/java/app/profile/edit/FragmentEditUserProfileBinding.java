/*
 * Binds the views of the edit user profile layout to typed fields. inflate builds the view tree
 * and passes its root to bind. bind looks up each required child by id and builds the binding only
 * when all ten are present. The root is cast to ConstraintLayout and returned by getRoot. If a
 * child is missing, bind throws a NullPointerException naming that view's resource, so a layout
 * lacking a view fails at bind time rather than at first use.
 */
package app.profile.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import no.rensavo.presentation.common.view.ProfileAvatarView;
import no.rensavo.presentation.common.view.recyclerview.CarouselRecyclerView;
import ro.echo.R;

/** View binding of res/layout/fragment_edit_user_profile.xml. */
public final class FragmentEditUserProfileBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and exposed through getRoot as the ViewBinding interface
     * requires.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btDeleteProfile;
    @NonNull
    public final MaterialButton btEditProfile;
    @NonNull
    public final TextInputEditText etUsername;
    @NonNull
    public final NestedScrollView nestedScrollAddProfile;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final ProfileAvatarView profileAvatar;
    @NonNull
    public final CarouselRecyclerView rvAvatars;
    @NonNull
    public final TextInputLayout tilUsername;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView tvProfileNotActiveNotice;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private FragmentEditUserProfileBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btDeleteProfile, @NonNull MaterialButton btEditProfile, @NonNull TextInputEditText etUsername, @NonNull NestedScrollView nestedScrollAddProfile, @NonNull ProgressBar pbLoading, @NonNull ProfileAvatarView profileAvatar, @NonNull CarouselRecyclerView rvAvatars, @NonNull TextInputLayout tilUsername, @NonNull MaterialToolbar toolbar, @NonNull TextView tvProfileNotActiveNotice) {
        this.rootView = rootView;
        this.btDeleteProfile = btDeleteProfile;
        this.btEditProfile = btEditProfile;
        this.etUsername = etUsername;
        this.nestedScrollAddProfile = nestedScrollAddProfile;
        this.pbLoading = pbLoading;
        this.profileAvatar = profileAvatar;
        this.rvAvatars = rvAvatars;
        this.tilUsername = tilUsername;
        this.toolbar = toolbar;
        this.tvProfileNotActiveNotice = tvProfileNotActiveNotice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes are not applied against any
     * container and nothing is attached.
     */
    @NonNull
    public static FragmentEditUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only to supply layout params, and the root is added explicitly
        // below. The parent must be non-null when attachToParent is true, because addView is
        // called on it.
        View root = inflater.inflate(R.layout.fragment_edit_user_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditUserProfileBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // The labeled block lets every failed lookup jump straight to the error path while id
        // still holds the id that was not found. The block is left only by return or by break.
        missingId: {
            // Lookups run in this fixed order, so if both bt_delete_profile and toolbar are
            // missing, the exception names bt_delete_profile.
            id = R.id.bt_delete_profile;
            // findChildViewById searches the views below rootView, not rootView itself.
            MaterialButton btDeleteProfile = ViewBindings.findChildViewById(rootView, id);
            if (btDeleteProfile == null) {
                break missingId;
            }
            id = R.id.bt_edit_profile;
            MaterialButton btEditProfile = ViewBindings.findChildViewById(rootView, id);
            if (btEditProfile == null) {
                break missingId;
            }
            id = R.id.et_username;
            TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
            if (etUsername == null) {
                break missingId;
            }
            id = R.id.nested_scroll_add_profile;
            NestedScrollView nestedScrollAddProfile = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollAddProfile == null) {
                break missingId;
            }
            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }
            id = R.id.profile_avatar;
            ProfileAvatarView profileAvatar = ViewBindings.findChildViewById(rootView, id);
            if (profileAvatar == null) {
                break missingId;
            }
            id = R.id.rv_avatars;
            CarouselRecyclerView rvAvatars = ViewBindings.findChildViewById(rootView, id);
            if (rvAvatars == null) {
                break missingId;
            }
            id = R.id.til_username;
            TextInputLayout tilUsername = ViewBindings.findChildViewById(rootView, id);
            if (tilUsername == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_profile_not_active_notice;
            TextView tvProfileNotActiveNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileNotActiveNotice == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new FragmentEditUserProfileBinding((ConstraintLayout) rootView, btDeleteProfile, btEditProfile, etUsername, nestedScrollAddProfile, pbLoading, profileAvatar, rvAvatars, tilUsername, toolbar, tvProfileNotActiveNotice);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
