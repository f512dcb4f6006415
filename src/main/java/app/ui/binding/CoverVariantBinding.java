package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import no.rensavo.presentation.common.view.CoverView;

/**
 * Serves two layouts; variant records which constructor ran: 0 for a CoverView cover, 1 for any
 * View.
 */
public final class CoverVariantBinding implements androidx.viewbinding.ViewBinding {
    // Tells which of the two layouts this binding was created for
    public final int variant;

    public final View cover;

    public final TextView subtitleView;

    public final TextView titleView;

    public final ConstraintLayout constraintlayout;

    /**
     * Sets variant 1. Here cover comes last, while the other constructor takes it second.
     */
    public CoverVariantBinding(
            ConstraintLayout constraintlayout,
            TextView titleView,
            TextView subtitleView,
            View cover) {
        this.variant = 1;
        this.constraintlayout = constraintlayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.cover = cover;
    }

    @Override
    public final View getRoot() {
        return constraintlayout;
    }

    /**
     * Sets variant 0. The overload is chosen by the type of the second parameter, CoverView versus
     * TextView.
     */
    public CoverVariantBinding(
            ConstraintLayout constraintlayout,
            CoverView cover,
            TextView titleView,
            TextView subtitleView) {
        this.variant = 0;
        this.constraintlayout = constraintlayout;
        this.cover = cover;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
