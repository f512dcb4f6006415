/*
 * Binds the account-linking screen layout: a close ImageButton and four LinearLayout containers.
 * The containers hold three TextInputEditText fields with their TextInputLayout wrappers, three
 * ProgressButton submit buttons and three MaterialTextView texts. The inflate overloads inflate
 * the layout and hand its root to bind, which resolves seventeen children in a fixed order and
 * builds the instance only when all are present. The binding sets no visibility or text itself;
 * switching between containers is left to callers. The first missing id aborts binding with a
 * NullPointerException naming it.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import no.rensavo.presentation.common.view.ProgressButton;
import ro.echo.R;

/** View binding of res/layout/fragment_account_linking.xml. */
public final class FragmentAccountLinkingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton btClose;
    /**
     * ProgressButton comes from the app's own view package. Three of the four buttons use it,
     * while the close button is a plain ImageButton.
     */
    @NonNull
    public final ProgressButton btSendEmail;
    @NonNull
    public final ProgressButton btSubmitPhoneNumber;
    @NonNull
    public final ProgressButton btSubmitVerificationCode;
    @NonNull
    public final LinearLayout containerEmail;
    @NonNull
    public final LinearLayout containerEmailSent;
    @NonNull
    public final LinearLayout containerPhoneNumber;
    @NonNull
    public final LinearLayout containerVerificationCode;
    @NonNull
    public final TextInputEditText etEmail;
    @NonNull
    public final TextInputEditText etPhoneNumber;
    @NonNull
    public final TextInputEditText etVerificationCode;
    /**
     * The TextInputLayout wrappers are fields separate from the inner edit texts. Material's
     * setError and setHint act on the wrapper, while the typed text is read from the
     * TextInputEditText.
     */
    @NonNull
    public final TextInputLayout tilEmail;
    @NonNull
    public final TextInputLayout tilPhoneNumber;
    @NonNull
    public final TextInputLayout tilVerificationCode;
    @NonNull
    public final MaterialTextView tvCreateAccountTitle;
    @NonNull
    public final MaterialTextView tvEmailSentMessage;
    @NonNull
    public final MaterialTextView tvEnterVerificationCode;

    /**
     * Private; bind is its only caller, so every instance holds all seventeen views.
     */
    private FragmentAccountLinkingBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btClose, @NonNull ProgressButton btSendEmail, @NonNull ProgressButton btSubmitPhoneNumber, @NonNull ProgressButton btSubmitVerificationCode, @NonNull LinearLayout containerEmail, @NonNull LinearLayout containerEmailSent, @NonNull LinearLayout containerPhoneNumber, @NonNull LinearLayout containerVerificationCode, @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etPhoneNumber, @NonNull TextInputEditText etVerificationCode, @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPhoneNumber, @NonNull TextInputLayout tilVerificationCode, @NonNull MaterialTextView tvCreateAccountTitle, @NonNull MaterialTextView tvEmailSentMessage, @NonNull MaterialTextView tvEnterVerificationCode) {
        this.rootView = rootView;
        this.btClose = btClose;
        this.btSendEmail = btSendEmail;
        this.btSubmitPhoneNumber = btSubmitPhoneNumber;
        this.btSubmitVerificationCode = btSubmitVerificationCode;
        this.containerEmail = containerEmail;
        this.containerEmailSent = containerEmailSent;
        this.containerPhoneNumber = containerPhoneNumber;
        this.containerVerificationCode = containerVerificationCode;
        this.etEmail = etEmail;
        this.etPhoneNumber = etPhoneNumber;
        this.etVerificationCode = etVerificationCode;
        this.tilEmail = tilEmail;
        this.tilPhoneNumber = tilPhoneNumber;
        this.tilVerificationCode = tilVerificationCode;
        this.tvCreateAccountTitle = tvCreateAccountTitle;
        this.tvEmailSentMessage = tvEmailSentMessage;
        this.tvEnterVerificationCode = tvEnterVerificationCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountLinkingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root returns detached, and its XML layout_ attributes are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountLinkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root rather than the parent. The
        // manual addView then attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_account_linking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountLinkingBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // ViewBindings.findChildViewById searches rootView's children, not rootView itself, and
        // yields null for every id when rootView is not a ViewGroup. Such a root is reported as
        // missing bt_close.
        missingId: {
            id = R.id.bt_close;
            // The target variable sets the lookup's type, so a view of the wrong class under
            // bt_close throws ClassCastException here instead of producing the missing-view
            // message.
            ImageButton btClose = ViewBindings.findChildViewById(rootView, id);
            if (btClose == null) {
                break missingId;
            }
            id = R.id.bt_send_email;
            ProgressButton btSendEmail = ViewBindings.findChildViewById(rootView, id);
            if (btSendEmail == null) {
                break missingId;
            }
            id = R.id.bt_submit_phone_number;
            ProgressButton btSubmitPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (btSubmitPhoneNumber == null) {
                break missingId;
            }
            id = R.id.bt_submit_verification_code;
            ProgressButton btSubmitVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (btSubmitVerificationCode == null) {
                break missingId;
            }
            id = R.id.container_email;
            LinearLayout containerEmail = ViewBindings.findChildViewById(rootView, id);
            if (containerEmail == null) {
                break missingId;
            }
            id = R.id.container_email_sent;
            LinearLayout containerEmailSent = ViewBindings.findChildViewById(rootView, id);
            if (containerEmailSent == null) {
                break missingId;
            }
            id = R.id.container_phone_number;
            LinearLayout containerPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (containerPhoneNumber == null) {
                break missingId;
            }
            id = R.id.container_verification_code;
            LinearLayout containerVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (containerVerificationCode == null) {
                break missingId;
            }
            // Lookups follow alphabetical id order, not screen order: buttons, then containers,
            // then edit texts, wrappers and titles. With et_email and tv_email_sent_message both
            // absent, the error names et_email.
            id = R.id.et_email;
            TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }
            id = R.id.et_phone_number;
            TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }
            id = R.id.et_verification_code;
            TextInputEditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (etVerificationCode == null) {
                break missingId;
            }
            // Wrapper and edit text are looked up independently. A layout that keeps et_email but
            // drops til_email still fails here after the edit-text lookup succeeded.
            id = R.id.til_email;
            TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilEmail == null) {
                break missingId;
            }
            id = R.id.til_phone_number;
            TextInputLayout tilPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilPhoneNumber == null) {
                break missingId;
            }
            id = R.id.til_verification_code;
            TextInputLayout tilVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (tilVerificationCode == null) {
                break missingId;
            }
            id = R.id.tv_create_account_title;
            MaterialTextView tvCreateAccountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateAccountTitle == null) {
                break missingId;
            }
            id = R.id.tv_email_sent_message;
            MaterialTextView tvEmailSentMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailSentMessage == null) {
                break missingId;
            }
            id = R.id.tv_enter_verification_code;
            MaterialTextView tvEnterVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterVerificationCode == null) {
                break missingId;
            }
            // The LinearLayout cast runs only after all seventeen lookups pass, so a root of
            // another type fails with ClassCastException rather than the missing-view error.
            return new FragmentAccountLinkingBinding((LinearLayout) rootView, btClose, btSendEmail, btSubmitPhoneNumber, btSubmitVerificationCode, containerEmail, containerEmailSent, containerPhoneNumber, containerVerificationCode, etEmail, etPhoneNumber, etVerificationCode, tilEmail, tilPhoneNumber, tilVerificationCode, tvCreateAccountTitle, tvEmailSentMessage, tvEnterVerificationCode);
        }
        // For example, if tv_enter_verification_code is the only absent view, sixteen lookups
        // succeed and id still holds its value, so the message carries that view's full
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
