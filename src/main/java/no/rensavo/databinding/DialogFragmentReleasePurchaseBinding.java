/*
 * Binds the release-purchase dialog layout: two text views, a ProgressButton from the app's own
 * view package, a cancel button and a LinearLayout container. The inflate overloads pass the
 * inflated root to bind, which resolves the five children in order and stops at the first one
 * absent. Only when all five are present does it build the instance through the private
 * constructor. Callers therefore get either a fully populated binding or a NullPointerException
 * naming the missing id.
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
import no.rensavo.presentation.common.view.ProgressButton;
import ro.echo.R;

/** View binding of res/layout/dialog_fragment_release_purchase.xml. */
public final class DialogFragmentReleasePurchaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ProgressButton btReleasePurchase;
    @NonNull
    public final MaterialButton btReleasePurchaseCancel;
    @NonNull
    public final TextView tvReleasePurchaseMessage;
    @NonNull
    public final TextView tvReleasePurchaseTitle;
    @NonNull
    public final LinearLayout viewsWithCredits;

    /**
     * Private; bind is the only caller, and only after all five lookups have returned views.
     */
    private DialogFragmentReleasePurchaseBinding(@NonNull LinearLayout rootView, @NonNull ProgressButton btReleasePurchase, @NonNull MaterialButton btReleasePurchaseCancel, @NonNull TextView tvReleasePurchaseMessage, @NonNull TextView tvReleasePurchaseTitle, @NonNull LinearLayout viewsWithCredits) {
        this.rootView = rootView;
        this.btReleasePurchase = btReleasePurchase;
        this.btReleasePurchaseCancel = btReleasePurchaseCancel;
        this.tvReleasePurchaseMessage = tvReleasePurchaseMessage;
        this.tvReleasePurchaseTitle = tvReleasePurchaseTitle;
        this.viewsWithCredits = viewsWithCredits;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentReleasePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the returned root is detached and its XML layout_
        // attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentReleasePurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
        // Attaching is done by addView instead, which throws if attachToParent is true and parent
        // is null.
        View root = inflater.inflate(R.layout.dialog_fragment_release_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentReleasePurchaseBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        missingId: {
            id = R.id.bt_release_purchase;
            // The generic lookup takes its type from the target variable. A view of some other
            // class under this id fails here with ClassCastException instead of producing null and
            // the missing-view message.
            ProgressButton btReleasePurchase = ViewBindings.findChildViewById(rootView, id);
            if (btReleasePurchase == null) {
                break missingId;
            }
            id = R.id.bt_release_purchase_cancel;
            MaterialButton btReleasePurchaseCancel = ViewBindings.findChildViewById(rootView, id);
            if (btReleasePurchaseCancel == null) {
                break missingId;
            }
            id = R.id.tv_release_purchase_message;
            TextView tvReleasePurchaseMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvReleasePurchaseMessage == null) {
                break missingId;
            }
            id = R.id.tv_release_purchase_title;
            TextView tvReleasePurchaseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReleasePurchaseTitle == null) {
                break missingId;
            }
            id = R.id.views_with_credits;
            LinearLayout viewsWithCredits = ViewBindings.findChildViewById(rootView, id);
            if (viewsWithCredits == null) {
                break missingId;
            }
            // The root cast runs last, so a root that is not a LinearLayout fails with
            // ClassCastException even when every child was found.
            return new DialogFragmentReleasePurchaseBinding((LinearLayout) rootView, btReleasePurchase, btReleasePurchaseCancel, tvReleasePurchaseMessage, tvReleasePurchaseTitle, viewsWithCredits);
        }
        // Reached only through a break, with id naming the first absent child. For example, a
        // missing views_with_credits after four successful lookups is reported by its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
