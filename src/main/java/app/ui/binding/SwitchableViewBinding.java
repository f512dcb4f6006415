/*
 * Holds two views plus a variant number. getRoot chooses the root's type from the variant, while
 * secondaryView is only stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.textview.MaterialTextView;

public final class SwitchableViewBinding implements androidx.viewbinding.ViewBinding {
    // Tells which layout this binding was created for, and so the type of its root
    public final int variant;

    public final View primaryView;

    public final View secondaryView;

    @Override
    public final View getRoot() {
        // Variant 0 casts primaryView to ContentLoadingProgressBar, and any other value, such as 1
        // or -1, casts it to MaterialTextView. A primaryView of the wrong class therefore throws a
        // ClassCastException here rather than at construction.
        int i = this.variant;
        View view = this.primaryView;
        switch (i) {
            case 0:
                return (ContentLoadingProgressBar) view;
            default:
                return (MaterialTextView) view;
        }
    }

    public SwitchableViewBinding(@NonNull View primaryView, @NonNull View secondaryView, int variant) {
        this.variant = variant;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}
