/*
 * Binds a ConstraintLayout row that holds a cover view and title and subtitle text views. inflate
 * hands the new root to bind, which looks up the children in the order cover, subtitle, title. It
 * throws a NullPointerException naming the first id that is not found; otherwise it returns the
 * binding. Fields and parameters here carry no nullability annotations.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.rensavo.presentation.common.view.ReleaseGroupCoverView;
import ro.echo.R;

/** View binding of res/layout/item_release_group_vertical.xml (a bookshelf row of My Books). */
public final class VerticalReleaseGroupItemBinding implements ViewBinding {
    /**
     * Public, so callers can reach the root directly as well as through getRoot.
     */
    public final ConstraintLayout root;
    public final ReleaseGroupCoverView cover;
    public final TextView subtitleView;
    public final TextView titleView;

    private VerticalReleaseGroupItemBinding(ConstraintLayout root, ReleaseGroupCoverView cover, TextView subtitleView, TextView titleView) {
        this.root = root;
        this.cover = cover;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static VerticalReleaseGroupItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VerticalReleaseGroupItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated row rather than parent, so bind gets the row itself;
        // parent still provides layout params.
        View root = inflater.inflate(R.layout.item_release_group_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VerticalReleaseGroupItemBinding bind(View root) {
        // id is reassigned before each lookup, so at the throw it holds the failed one. For
        // example, if cover and subtitle are found but the title is missing, the message names
        // title_view.
        int id = R.id.cover;
        ReleaseGroupCoverView cover = ViewBindings.findChildViewById(root, id);
        if (cover != null) {
            id = R.id.subtitle_view;
            TextView subtitleView = ViewBindings.findChildViewById(root, id);
            if (subtitleView != null) {
                id = R.id.title_view;
                TextView titleView = ViewBindings.findChildViewById(root, id);
                if (titleView != null) {
                    // The cast throws ClassCastException when the root is not a ConstraintLayout.
                    return new VerticalReleaseGroupItemBinding((ConstraintLayout) root, cover, subtitleView, titleView);
                }
            }
        }
        // Reached only when one of the three lookups has returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
