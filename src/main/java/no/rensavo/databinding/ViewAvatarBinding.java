/*
 * Pairs an avatar ImageView and an active-border ImageView with their root. The root is typed only
 * as ViewGroup, and the public constructor stores its arguments without looking anything up or
 * checking them.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ro.echo.R;

/** View binding of res/layout/view_avatar.xml; AvatarBindingInflater inflates it and calls the constructor. */
public final class ViewAvatarBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivBorderActive;

    public ViewAvatarBinding(@NonNull ViewGroup rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivBorderActive) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBorderActive = ivBorderActive;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

}
