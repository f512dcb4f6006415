/*
 * Wraps one constraint layout passed in by the caller, and getRoot returns that layout unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.Binding;

public final class ContainerBinding implements Binding {
    public final ConstraintLayout root;

    public ContainerBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
