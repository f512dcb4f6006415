package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Wraps a lone CoordinatorLayout, which b() returns as the root view.
 */
public final class CoordinatorBinding implements j2.a_2 {
    public final CoordinatorLayout root;

    public CoordinatorBinding(CoordinatorLayout rootView) {
        this.root = rootView;
    }

    @Override
    public final View b() {
        return root;
    }
}
