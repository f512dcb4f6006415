/*
 * Wraps a FrameLayout root and its MaterialButton exactly as passed to the constructor; nothing
 * here inflates or looks up views, and getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

/**
 * One MaterialButton in a FrameLayout root; getRoot() returns the FrameLayout.
 */
public final class FrameButtonBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialButton button;

    public final FrameLayout root;

    @Override
    public final View getRoot() {
        return root;
    }

    public FrameButtonBinding(FrameLayout root, MaterialButton button) {
        this.root = root;
        this.button = button;
    }
}
