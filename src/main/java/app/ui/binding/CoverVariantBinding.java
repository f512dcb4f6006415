/*
 * Binds a ConstraintLayout root with a cover view and title and subtitle TextViews; variant
 * records which constructor built it. The constructor taking a CoverView sets 0, and inflate uses
 * it. The constructor taking the cover last, as a plain View, sets 1. inflate looks up cover,
 * title_view and subtitle_view in order and throws for the first one missing.
 */
package app.ui.binding;

import android.view.View;
import ro.echo.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import no.rensavo.presentation.common.view.CoverView;

public final class CoverVariantBinding implements androidx.viewbinding.ViewBinding {
    // Tells which of the two layouts this binding was created for
    public final int variant;

    public final View cover;

    public final TextView subtitleView;

    public final TextView titleView;

    public final ConstraintLayout constraintlayout;

    /**
     * Sets variant 1. The cover comes last and can be any View, which also keeps this signature
     * apart from the variant-0 constructor.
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
     * Sets variant 0; the cover comes second and must be a CoverView.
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

    /**
     * Inflates res/layout/item_browse_banner.xml (a browse banner card) as variant 0.
     */
    public static CoverVariantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand only when asked, so root stays the
        // inflated view and the lookups below search it; attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.item_browse_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.cover;
        CoverView cover = ViewBindings.findChildViewById(root, id);
        if (cover != null) {
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(root, id);
            if (titleView != null) {
                id = R.id.subtitle_view;
                TextView subtitleView = ViewBindings.findChildViewById(root, id);
                if (subtitleView != null) {
                    return new CoverVariantBinding((ConstraintLayout) root, cover, titleView, subtitleView);
                }
            }
        }
        // id holds the last id tried, so the message names the first view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
