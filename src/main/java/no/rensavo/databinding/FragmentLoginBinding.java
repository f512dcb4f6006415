/*
 * Gives typed access to the views of the fragment_login layout for the login screen's code. Both
 * inflate overloads pass the inflated root to bind. Bind resolves six required views, fails with a
 * NullPointerException naming the first one absent, and takes two more optionally. rootContainer
 * is not looked up but is the root itself cast to CoordinatorLayout. It is therefore the same
 * object that getRoot returns.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import no.rensavo.presentation.common.view.ProgressButton;
import ro.echo.R;

/**
 * View binding of res/layout/fragment_login.xml. The content container and the bottom banner are
 * nullable, as in a layout variant that leaves them out.
 */
public final class FragmentLoginBinding implements ViewBinding {
    /**
     * Returned by getRoot; rootContainer refers to this same object.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final ProgressButton btLogin;
    @Nullable
    public final LinearLayout containerLoginContent;
    @NonNull
    public final TextInputEditText etEmail;
    @NonNull
    public final TextInputEditText etPassword;
    @Nullable
    public final ImageView ivLoginBottomBanner;
    /**
     * Same instance as rootView, taken from the root by a cast instead of a child lookup.
     */
    @NonNull
    public final CoordinatorLayout rootContainer;
    @NonNull
    public final TextInputLayout tilEmail;
    @NonNull
    public final TextInputLayout tilPassword;
    @NonNull
    public final TextView tvRegistration;

    /**
     * Private; bind builds it, passing null only for the two optional views when they are absent.
     */
    private FragmentLoginBinding(@NonNull CoordinatorLayout rootView, @NonNull ProgressButton btLogin,
            @Nullable LinearLayout containerLoginContent, @NonNull TextInputEditText etEmail,
            @NonNull TextInputEditText etPassword, @Nullable ImageView ivLoginBottomBanner,
            @NonNull CoordinatorLayout rootContainer, @NonNull TextInputLayout tilEmail,
            @NonNull TextInputLayout tilPassword, @NonNull TextView tvRegistration) {
        this.rootView = rootView;
        this.btLogin = btLogin;
        this.containerLoginContent = containerLoginContent;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.ivLoginBottomBanner = ivLoginBottomBanner;
        this.rootContainer = rootContainer;
        this.tilEmail = tilEmail;
        this.tilPassword = tilPassword;
        this.tvRegistration = tvRegistration;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root's layout_* attributes without a container and the view
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; the parent only lends layout params, and addView does
        // the attach when requested.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw, so the two must be
            // given together.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Each required lookup stores its id here first, so a break leaves the missing view's id
        // in place for the message.
        int id;
        missingId: {
            id = R.id.bt_login;
            ProgressButton btLogin = ViewBindings.findChildViewById(rootView, id);
            if (btLogin == null) {
                break missingId;
            }
            // Optional: id is not updated and no null check follows, so an absent container
            // becomes null instead of failing bind.
            LinearLayout containerLoginContent = ViewBindings.findChildViewById(rootView, R.id.container_login_content);
            id = R.id.et_email;
            TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }
            id = R.id.et_password;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }
            // Also optional and also left out of id, so the exception can never name the banner.
            ImageView ivLoginBottomBanner = ViewBindings.findChildViewById(rootView, R.id.iv_login_bottom_banner);
            // The cast runs before the remaining required checks, so a root that is not a
            // CoordinatorLayout throws ClassCastException even if a later view is missing.
            CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;
            id = R.id.til_email;
            TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilEmail == null) {
                break missingId;
            }
            id = R.id.til_password;
            TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilPassword == null) {
                break missingId;
            }
            // Example: with every earlier required view present and tv_registration absent, the
            // break below leaves id as R.id.tv_registration, and the message names it.
            id = R.id.tv_registration;
            TextView tvRegistration = ViewBindings.findChildViewById(rootView, id);
            if (tvRegistration == null) {
                break missingId;
            }
            // The second cast of the same root cannot fail, since the first cast above already
            // succeeded.
            return new FragmentLoginBinding((CoordinatorLayout) rootView, btLogin, containerLoginContent, etEmail,
                    etPassword, ivLoginBottomBanner, rootContainer, tilEmail, tilPassword, tvRegistration);
        }
        // Resolves the stored id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
