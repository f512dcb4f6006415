package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Wraps a lone CoordinatorLayout, which getRoot() returns as the root view.
 */
public final class CoordinatorBinding implements androidx.viewbinding.ViewBinding {
    public final CoordinatorLayout root;

    public CoordinatorBinding(CoordinatorLayout rootView) {
        this.root = rootView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
