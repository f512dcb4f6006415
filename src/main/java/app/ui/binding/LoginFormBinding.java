/*
 * Holds the views of a form screen under a coordinator layout root: a back button, three progress
 * buttons, four layout containers, three text inputs with their input layouts, and three text
 * views. It only stores references and finds or inflates nothing itself, so the caller must
 * resolve every view before construction. getRoot returns the coordinator layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import no.rensavo.presentation.common.view.ProgressButton;

import ui.Binding;

public final class LoginFormBinding implements Binding {
    public final CoordinatorLayout root;
    public final ImageButton backButton;
    public final ProgressButton submitButton;
    public final ProgressButton secondaryButton;
    public final ProgressButton tertiaryButton;
    public final ConstraintLayout headerLayout;
    public final LinearLayout buttonRow;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final TextInputEditText confirmInput;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final TextInputLayout confirmLayout;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView errorText;

    /**
     * Parameters follow the field order exactly, so a caller passing views by position must keep
     * this order; swapping two views of the same type, such as two ProgressButtons, still compiles
     * but stores each in the other's field.
     */
    public LoginFormBinding(
            CoordinatorLayout root,
            ImageButton backButton,
            ProgressButton submitButton,
            ProgressButton secondaryButton,
            ProgressButton tertiaryButton,
            ConstraintLayout headerLayout,
            LinearLayout buttonRow,
            ConstraintLayout contentLayout,
            ConstraintLayout footerLayout,
            TextInputEditText emailInput,
            TextInputEditText passwordInput,
            TextInputEditText confirmInput,
            TextInputLayout emailLayout,
            TextInputLayout passwordLayout,
            TextInputLayout confirmLayout,
            MaterialTextView titleText,
            MaterialTextView subtitleText,
            MaterialTextView errorText
    ) {
        // No argument is checked for null, so a view the caller could not find is stored as null
        // and only fails when that field is used.
        this.root = root;
        this.backButton = backButton;
        this.submitButton = submitButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.headerLayout = headerLayout;
        this.buttonRow = buttonRow;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.confirmLayout = confirmLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
