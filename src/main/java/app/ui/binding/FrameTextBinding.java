package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A single TextView inside a FrameLayout; getRoot() returns the FrameLayout.
 */
public final class FrameTextBinding implements androidx.viewbinding.ViewBinding {
    public final TextView text;

    public final FrameLayout root;

    @Override
    public final View getRoot() {
        return root;
    }

    public FrameTextBinding(FrameLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }
}
