package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CoverTextBinding implements androidx.viewbinding.ViewBinding {
    // Tells which layout this binding was created for
    public final int variant;

    public final ConstraintLayout root;

    public final View cover;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * The caller picks variant here, while the other constructor fixes it at 2.
     */
    public CoverTextBinding(
            ConstraintLayout root, FrameLayout cover,
            TextView titleView, TextView subtitleView,
            int variant) {
        this.variant = variant;
        this.root = root;
        this.cover = cover;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Returns root whatever the variant is.
     */
    @Override
    public final View getRoot() {
        int variant = this.variant;
        return root;
    }

    /**
     * Always variant 2. Here cover may be any View, not only a FrameLayout.
     */
    public CoverTextBinding(
            ConstraintLayout root,
            TextView titleView,
            TextView subtitleView, View cover) {
        this.variant = 2;
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.cover = cover;
    }
}
