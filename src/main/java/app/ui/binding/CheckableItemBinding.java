/*
 * Groups a checkable row's views for callers; this class has no inflate or bind, so the views are
 * found elsewhere and passed to the constructor, which only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Pairs a CheckBox with its TextView label under a ConstraintLayout root, which getRoot() returns.
 */
public final class CheckableItemBinding implements androidx.viewbinding.ViewBinding {
    public final CheckBox checkBox;

    public final TextView    label;

    public final ConstraintLayout root;

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Each argument is kept as given, with no null checks.
     */
    public CheckableItemBinding(
            ConstraintLayout root,
            CheckBox checkBox,
            TextView label) {
        this.root = root;
        this.checkBox = checkBox;
        this.label = label;
    }
}
