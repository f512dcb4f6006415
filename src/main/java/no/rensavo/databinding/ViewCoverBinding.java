/*
 * Wraps a single cover ImageView with its root, which is typed only as ViewGroup. The public
 * constructor stores both as given, with no lookup or check.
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

/** View binding of res/layout/view_cover.xml; CoverBindingInflater inflates it and calls the constructor. */
public final class ViewCoverBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final ImageView ivCover;

    public ViewCoverBinding(@NonNull ViewGroup rootView, @NonNull ImageView ivCover) {
        this.rootView = rootView;
        this.ivCover = ivCover;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

}
