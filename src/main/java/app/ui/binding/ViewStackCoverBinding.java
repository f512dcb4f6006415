/*
 * Holds the stack cover views: a ConstraintLayout root, three CoverView layers (background,
 * source, actor) and a placeholder icon image. The class performs no lookups; the constructor
 * stores the views it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.rensavo.presentation.common.view.CoverView;
import ro.echo.R;

/** View binding of res/layout/view_stack_cover.xml; StackCoverInflater inflates it and calls the constructor. */
public final class ViewStackCoverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CoverView ivBackground;
    @NonNull
    public final CoverView ivSource;
    @NonNull
    public final CoverView ivActor;
    @NonNull
    public final ImageView ivPlaceholderIcon;

    /**
     * The three CoverView parameters are adjacent and share a type, so a swapped argument order
     * compiles and assigns the layers to the wrong fields.
     */
    public ViewStackCoverBinding(@NonNull ConstraintLayout rootView, @NonNull CoverView ivBackground, @NonNull CoverView ivSource, @NonNull CoverView ivActor, @NonNull ImageView ivPlaceholderIcon) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.ivSource = ivSource;
        this.ivActor = ivActor;
        this.ivPlaceholderIcon = ivPlaceholderIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
