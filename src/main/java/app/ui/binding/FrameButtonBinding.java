package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

/**
 * One MaterialButton in a FrameLayout root; b() returns the FrameLayout.
 */
public final class FrameButtonBinding implements j2.a_2 {
    public final MaterialButton button;

    public final FrameLayout root;

    @Override
    public final View b() {
        return root;
    }

    public FrameButtonBinding(FrameLayout root, MaterialButton button) {
        this.root = root;
        this.button = button;
    }
}
