/*
 * Holds the root layout and the three child views of one profile row, taking them in the
 * constructor and keeping them in final fields. Callers read the child views from the public
 * fields and the root from getRoot.
 */
package profiles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import no.rensavo.presentation.common.view.ProfileAvatarView;
import ro.echo.R;

/** View binding of res/layout/item_profile.xml; ProfileAdapter inflates it and calls the constructor. */
public final class ProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ProfileAvatarView avatar;
    @NonNull
    public final MaterialTextView profileType;
    @NonNull
    public final MaterialTextView username;

    /**
     * Each argument is stored as given, with no lookup or check, so the caller must pass views
     * taken from the same inflated layout.
     */
    public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ProfileAvatarView avatar, @NonNull MaterialTextView profileType, @NonNull MaterialTextView username) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.profileType = profileType;
        this.username = username;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout on every call, the one passed to the constructor.
        return rootView;
    }

}
