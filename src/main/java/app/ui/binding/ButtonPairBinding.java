/*
 * Keeps a primary and a secondary material button supplied by the caller; nothing is inflated or
 * looked up here.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import ui.Binding;

public final class ButtonPairBinding implements Binding {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    public ButtonPairBinding(MaterialButton primaryButton, MaterialButton secondaryButton) {
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public final View getRoot() {
        // The primary button is also the view that callers of getRoot receive.
        return primaryButton;
    }
}
