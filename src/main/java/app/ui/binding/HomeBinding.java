/*
 * Binds the home layout, a FrameLayout root with one required button, through the usual
 * inflate-then-bind path. bind throws NullPointerException naming action_button if that button is
 * not a descendant of the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ro.echo.R;

/** View binding of res/layout/home.xml. */
public final class HomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Non-null after construction, since bind returns only when the lookup succeeded.
     */
    @NonNull
    public final MaterialButton actionButton;

    private HomeBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here; addView below attaches only when asked, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        missingId: {
            id = R.id.action_button;
            // findChildViewById looks among the root's descendants, not at the root itself, so the
            // button cannot be the root view.
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // A root that is not a FrameLayout throws ClassCastException here, after the button
            // was found.
            return new HomeBinding((FrameLayout) rootView, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
