/*
 * Binds the item_loading_indicator layout, which has no child views to look up, so the binding
 * holds only its FrameLayout root. Inflate loads the layout and bind wraps the root.
 */
package ro.echo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ro.echo.R;

/** View binding of res/layout/item_loading_indicator.xml. */
public final class ItemLoadingIndicatorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemLoadingIndicatorBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; a given parent only supplies layout params, and attaching is done by
        // addView, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_loading_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLoadingIndicatorBinding bind(@NonNull View rootView) {
        // With no child ids to check, a null root is the only failure bind reports.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a FrameLayout.
        return new ItemLoadingIndicatorBinding((FrameLayout) rootView);
    }
}
