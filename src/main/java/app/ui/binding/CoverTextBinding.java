/*
 * Binds a root ConstraintLayout, a cover view, and title and subtitle TextViews, and records in
 * variant which path built the binding. inflate creates a new view tree and uses the constructor
 * that takes an explicit variant, passing 0. bind wraps an existing tree and uses the other
 * constructor, which fixes variant at 2. Both look up cover, title_view and subtitle_view in that
 * order and stop at the first one missing.
 */
package app.ui.binding;

import android.view.View;
import ro.echo.R;
import no.rensavo.presentation.common.view.CoverView;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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
     * inflate uses this constructor; variant is whatever the caller passes, so values other than 0
     * and 2 are possible here.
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

    @Override
    public final View getRoot() {
        int variant = this.variant;
        return root;
    }

    /**
     * The parameter order differs from the first constructor: the cover comes last, typed as any
     * View, and there is no variant argument. bind relies on this constructor to get variant 2.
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

    /**
     * Inflates res/layout/item_browse_medium.xml (a medium browse card) as variant 0.
     */
    public static CoverTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view stays the inflated root rather than the
        // parent; when the flag is true the view is attached by hand, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_browse_medium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is reassigned before each lookup so the error below names the missing view; for
        // example, if cover is found but title_view is not, the message reports title_view.
        int id = R.id.cover;
        CoverView cover = ViewBindings.findChildViewById(root, id);
        if (cover != null) {
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(root, id);
            if (titleView != null) {
                id = R.id.subtitle_view;
                TextView subtitleView = ViewBindings.findChildViewById(root, id);
                if (subtitleView != null) {
                    return new CoverTextBinding((ConstraintLayout) root, cover, titleView, subtitleView, 0);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Binds an inflated res/layout/item_release_group_horizontal.xml (a bookshelf card) as variant 2;
     * its cover is a ReleaseGroupCoverView.
     */
    public static CoverTextBinding bind(View root) {
        int id = R.id.cover;
        // Here the cover can be any View; unlike in inflate, it is not narrowed to CoverView.
        View cover = ViewBindings.findChildViewById(root, id);
        if (cover != null) {
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(root, id);
            if (titleView != null) {
                id = R.id.subtitle_view;
                TextView subtitleView = ViewBindings.findChildViewById(root, id);
                if (subtitleView != null) {
                    return new CoverTextBinding((ConstraintLayout) root, titleView, subtitleView, cover);
                }
            }
        }
        // The same error rule as inflate applies: the message names the last id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
