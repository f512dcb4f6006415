/*
 * Holds a bar's views that were already found elsewhere: a LinearLayout root, three
 * MaterialButtons, two divider Views and two TextViews. Nothing here inflates or looks up views,
 * so the caller passes each view to the constructor, which stores it, and getRoot returns the
 * stored root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public final class ButtonBarBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialButton primaryButton;

    public final View topDivider;

    public final View bottomDivider;

    public final TextView title;

    public final TextView subtitle;

    public final LinearLayout root;

    public ButtonBarBinding(
            @NonNull LinearLayout root,
            @NonNull MaterialButton primaryButton,
            @NonNull MaterialButton secondaryButton,
            @NonNull MaterialButton tertiaryButton,
            @NonNull View topDivider,
            @NonNull View bottomDivider,
            @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Declared after getRoot but still assigned in the constructor, as every final field must be;
     * any new constructor has to set this field and tertiaryButton too.
     */
    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialButton tertiaryButton;
}
