/*
 * Binds the speed-picker dialog layout: a header LinearLayout, three text views, a button and a
 * ValuePicker from the app's own view package. The inflate overloads inflate the layout and pass
 * its root to bind. Bind resolves the six children in a fixed order and builds the instance
 * through the private constructor only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import no.rensavo.presentation.common.view.ValuePicker;
import ro.echo.R;

/** View binding of res/layout/dialog_fragment_speed_picker.xml. */
public final class DialogFragmentSpeedPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton btUseNormalSpeed;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final TextView tvNarrationSpeedTitle;
    @NonNull
    public final TextView tvNarrationSpeedValue;
    @NonNull
    public final TextView tvSpeedHint;
    @NonNull
    public final ValuePicker valuePicker;

    /**
     * Private, so each instance comes from bind with all six views found.
     */
    private DialogFragmentSpeedPickerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btUseNormalSpeed, @NonNull LinearLayout layoutHeader, @NonNull TextView tvNarrationSpeedTitle, @NonNull TextView tvNarrationSpeedValue, @NonNull TextView tvSpeedHint, @NonNull ValuePicker valuePicker) {
        this.rootView = rootView;
        this.btUseNormalSpeed = btUseNormalSpeed;
        this.layoutHeader = layoutHeader;
        this.tvNarrationSpeedTitle = tvNarrationSpeedTitle;
        this.tvNarrationSpeedValue = tvNarrationSpeedValue;
        this.tvSpeedHint = tvSpeedHint;
        this.valuePicker = valuePicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentSpeedPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root comes back detached, and its XML layout_ attributes
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentSpeedPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root instead of the parent. The
        // addView that follows needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_fragment_speed_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentSpeedPickerBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // ViewBindings.findChildViewById looks only among rootView's children and returns null
        // when rootView is not a ViewGroup. In that case the first lookup fails and
        // bt_use_normal_speed is reported as missing.
        missingId: {
            id = R.id.bt_use_normal_speed;
            MaterialButton btUseNormalSpeed = ViewBindings.findChildViewById(rootView, id);
            if (btUseNormalSpeed == null) {
                break missingId;
            }
            id = R.id.layout_header;
            LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }
            id = R.id.tv_narration_speed_title;
            TextView tvNarrationSpeedTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNarrationSpeedTitle == null) {
                break missingId;
            }
            id = R.id.tv_narration_speed_value;
            TextView tvNarrationSpeedValue = ViewBindings.findChildViewById(rootView, id);
            if (tvNarrationSpeedValue == null) {
                break missingId;
            }
            id = R.id.tv_speed_hint;
            TextView tvSpeedHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedHint == null) {
                break missingId;
            }
            id = R.id.value_picker;
            // The lookup is typed by the target variable. A view under value_picker that is not a
            // ValuePicker throws ClassCastException here rather than reaching the missing-view
            // error.
            ValuePicker valuePicker = ViewBindings.findChildViewById(rootView, id);
            if (valuePicker == null) {
                break missingId;
            }
            // The LinearLayout cast happens only after all six children are found.
            return new DialogFragmentSpeedPickerBinding((LinearLayout) rootView, btUseNormalSpeed, layoutHeader, tvNarrationSpeedTitle, tvNarrationSpeedValue, tvSpeedHint, valuePicker);
        }
        // For example, if tv_speed_hint is absent, id still holds R.id.tv_speed_hint and
        // value_picker is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
