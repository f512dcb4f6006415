/*
 * Stores a row's root layout, two divider views and a label exactly as given; getRoot returns the
 * constraint layout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.Binding;

public final class DividerRowBinding implements Binding {
    public final ConstraintLayout root;
    public final View topDivider;
    public final View bottomDivider;
    public final TextView label;

    // The last parameter is not used.
    public DividerRowBinding(ConstraintLayout root, View topDivider, View bottomDivider, TextView label, int variant) {
        // The variant value is not kept in any field, so rows built with different values cannot
        // be told apart afterwards.
        this.root = root;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
