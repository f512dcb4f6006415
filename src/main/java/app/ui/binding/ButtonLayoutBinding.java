package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Holds a root ConstraintLayout and its single button; getRoot() hands back the root.
 */
public final class ButtonLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialButton button;

    public final ConstraintLayout root;

    public ButtonLayoutBinding(ConstraintLayout root, MaterialButton button) {
        this.root = root;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
