/*
 * Groups a cover row's views; with no inflate or bind method, callers look the views up themselves
 * and pass them to the constructor, which stores them for getRoot and for direct field access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import no.rensavo.presentation.common.view.CoverView;

/**
 * A CoverView with one TextView under a ConstraintLayout root; getRoot() returns that root.
 */
public final class CoverInfoBinding implements androidx.viewbinding.ViewBinding {
    public final CoverView cover;

    public final TextView text;

    public final ConstraintLayout root;

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Each argument is stored as given; nothing here checks for null.
     */
    public CoverInfoBinding(
            ConstraintLayout root,
            CoverView cover,
            TextView text) {
        this.root = root;
        this.cover = cover;
        this.text = text;
    }
}
