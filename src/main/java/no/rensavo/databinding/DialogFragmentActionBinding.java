/*
 * Gives typed access to the views of the action dialog layout: a title and a message text,
 * positive, neutral and negative buttons, and two divider views. inflate builds the view tree and
 * hands it to bind. bind looks up each child by id once and throws, naming the missing view's
 * resource, if any of them is absent. A binding that is returned therefore never holds a null
 * field. The root must be a LinearLayout, because bind casts it to one.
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
import ro.echo.R;

/** View binding of res/layout/dialog_fragment_action.xml. */
public final class DialogFragmentActionBinding implements ViewBinding {
    /**
     * getRoot returns this view; every public field below is a descendant found under it.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton btNegative;
    @NonNull
    public final MaterialButton btNeutral;
    @NonNull
    public final MaterialButton btPositive;
    /**
     * Both dividers are typed as plain View, so any view type carrying the id satisfies bind.
     */
    @NonNull
    public final View dividerNegative;
    @NonNull
    public final View dividerNeutral;
    @NonNull
    public final TextView tvActionDialogMessage;
    @NonNull
    public final TextView tvActionDialogTitle;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument for null.
     */
    private DialogFragmentActionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btNegative,
            @NonNull MaterialButton btNeutral, @NonNull MaterialButton btPositive, @NonNull View dividerNegative,
            @NonNull View dividerNeutral, @NonNull TextView tvActionDialogMessage,
            @NonNull TextView tvActionDialogTitle) {
        this.rootView = rootView;
        this.btNegative = btNegative;
        this.btNeutral = btNeutral;
        this.btPositive = btPositive;
        this.dividerNegative = dividerNegative;
        this.dividerNeutral = dividerNeutral;
        this.tvActionDialogMessage = tvActionDialogMessage;
        this.tvActionDialogTitle = tvActionDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentActionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML have no container to be
        // resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the root's layout params be generated, while false stops inflate
        // from attaching it; attaching is done below only when asked.
        View root = inflater.inflate(R.layout.dialog_fragment_action, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentActionBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        missingId: {
            id = R.id.bt_negative;
            // findChildViewById searches the descendants of rootView and skips the root itself, so
            // an id on the root would not be found.
            MaterialButton btNegative = ViewBindings.findChildViewById(rootView, id);
            if (btNegative == null) {
                break missingId;
            }
            id = R.id.bt_neutral;
            MaterialButton btNeutral = ViewBindings.findChildViewById(rootView, id);
            if (btNeutral == null) {
                break missingId;
            }
            id = R.id.bt_positive;
            MaterialButton btPositive = ViewBindings.findChildViewById(rootView, id);
            if (btPositive == null) {
                break missingId;
            }
            id = R.id.divider_negative;
            View dividerNegative = ViewBindings.findChildViewById(rootView, id);
            if (dividerNegative == null) {
                break missingId;
            }
            id = R.id.divider_neutral;
            View dividerNeutral = ViewBindings.findChildViewById(rootView, id);
            if (dividerNeutral == null) {
                break missingId;
            }
            id = R.id.tv_action_dialog_message;
            TextView tvActionDialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvActionDialogMessage == null) {
                break missingId;
            }
            id = R.id.tv_action_dialog_title;
            TextView tvActionDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActionDialogTitle == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new DialogFragmentActionBinding((LinearLayout) rootView, btNegative, btNeutral, btPositive,
                    dividerNegative, dividerNeutral, tvActionDialogMessage, tvActionDialogTitle);
        }
        // getResourceName returns the full package:type/entry form of the id, which makes the
        // failing layout entry easy to identify.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
