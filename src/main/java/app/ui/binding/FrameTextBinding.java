package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A single TextView inside a FrameLayout; b() returns the FrameLayout.
 */
public final class FrameTextBinding implements j2.a_2 {
    public final TextView text;

    public final FrameLayout root;

    @Override
    public final View b() {
        return root;
    }

    public FrameTextBinding(FrameLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }
}
