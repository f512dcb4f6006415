/*
 * Holds the profile avatar views: the avatar image, an active-border image, an edit overlay image
 * and the username text, under a root typed only as ViewGroup. There is no inflate or bind, so
 * whoever constructs it supplies every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import ro.echo.R;

/** View binding of res/layout/view_profile_avatar.xml; ProfileAvatarInflater inflates it and calls the constructor. */
public final class ViewProfileAvatarBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivBorderActive;
    @NonNull
    public final ImageView ivProfileEditOverlay;
    @NonNull
    public final MaterialTextView tvProfileUsername;

    /**
     * Stores the references unchanged; nothing here checks that they are non-null or that they
     * belong to the same layout.
     */
    public ViewProfileAvatarBinding(@NonNull ViewGroup rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivBorderActive, @NonNull ImageView ivProfileEditOverlay, @NonNull MaterialTextView tvProfileUsername) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBorderActive = ivBorderActive;
        this.ivProfileEditOverlay = ivProfileEditOverlay;
        this.tvProfileUsername = tvProfileUsername;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

}
