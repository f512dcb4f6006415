/*
 * Stores a tab row's views passed in by the caller. This class has no inflate or bind, so lookups
 * happen elsewhere, and getRoot only returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import no.rensavo.presentation.common.view.BeatTabLayout;

/**
 * A BeatTabLayout with a MaterialTextView title under a ConstraintLayout root that getRoot() returns.
 */
public final class TabLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final BeatTabLayout tabLayout;

    public final MaterialTextView title;

    public final ConstraintLayout root;

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * The views are kept as given, in the order root, tabLayout, title, with no null checks.
     */
    public TabLayoutBinding(
            ConstraintLayout root,
            BeatTabLayout tabLayout,
            MaterialTextView title) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.title = title;
    }
}
