/*
 * Holds the views of the release cover layout that its caller has already found; the class
 * inflates and searches nothing itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of res/layout/view_release_cover.xml; no.rensavo.presentation.common.view.BindingInflater
 * inflates it and calls the constructor.
 */
public final class ViewReleaseCoverBinding implements ViewBinding {
    /**
     * getRoot returns this view, which is held apart from containerReleaseCover; whether the two
     * are the same object depends on what the caller passes.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout containerReleaseCover;
    @NonNull
    public final ImageView ivCoverOverlayBottomRight;
    @NonNull
    public final ImageView ivInnerReleaseCover;
    @NonNull
    public final TextView tvCoverOverlayBottom;
    @NonNull
    public final TextView tvCoverOverlayTopRight;

    public ViewReleaseCoverBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerReleaseCover,
            @NonNull ImageView ivCoverOverlayBottomRight, @NonNull ImageView ivInnerReleaseCover,
            @NonNull TextView tvCoverOverlayBottom, @NonNull TextView tvCoverOverlayTopRight) {
        this.rootView = rootView;
        this.containerReleaseCover = containerReleaseCover;
        this.ivCoverOverlayBottomRight = ivCoverOverlayBottomRight;
        this.ivInnerReleaseCover = ivInnerReleaseCover;
        this.tvCoverOverlayBottom = tvCoverOverlayBottom;
        this.tvCoverOverlayTopRight = tvCoverOverlayTopRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
