/*
 * Gives typed access to the three theme buttons (auto, dark and light) of the app theme selection
 * dialog layout, whose root is a LinearLayout. inflate builds the tree and passes it to bind. bind
 * looks the buttons up in that order and either returns a binding holding all three or throws,
 * naming the first one that is missing.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ro.echo.R;

/** View binding of res/layout/dialog_fragment_app_theme_selection.xml. */
public final class DialogFragmentAppThemeSelectionBinding implements ViewBinding {
    /**
     * getRoot returns this view; the three buttons are found among its descendants.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton btAppThemeAuto;
    @NonNull
    public final MaterialButton btAppThemeDark;
    @NonNull
    public final MaterialButton btAppThemeLight;

    /**
     * The constructor is private, so instances come only from bind, which has already found all
     * three buttons.
     */
    private DialogFragmentAppThemeSelectionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btAppThemeAuto, @NonNull MaterialButton btAppThemeDark, @NonNull MaterialButton btAppThemeLight) {
        this.rootView = rootView;
        this.btAppThemeAuto = btAppThemeAuto;
        this.btAppThemeDark = btAppThemeDark;
        this.btAppThemeLight = btAppThemeLight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentAppThemeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentAppThemeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only to build layout params; attaching is left to the addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_fragment_app_theme_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentAppThemeSelectionBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        missingId: {
            id = R.id.bt_app_theme_auto;
            // findChildViewById skips rootView itself, so a button id on the root would count as
            // missing.
            MaterialButton btAppThemeAuto = ViewBindings.findChildViewById(rootView, id);
            if (btAppThemeAuto == null) {
                break missingId;
            }
            id = R.id.bt_app_theme_dark;
            MaterialButton btAppThemeDark = ViewBindings.findChildViewById(rootView, id);
            if (btAppThemeDark == null) {
                break missingId;
            }
            id = R.id.bt_app_theme_light;
            MaterialButton btAppThemeLight = ViewBindings.findChildViewById(rootView, id);
            if (btAppThemeLight == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new DialogFragmentAppThemeSelectionBinding((LinearLayout) rootView, btAppThemeAuto, btAppThemeDark, btAppThemeLight);
        }
        // id still holds the id of the first button not found, and getResourceName turns it into
        // package:id/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
