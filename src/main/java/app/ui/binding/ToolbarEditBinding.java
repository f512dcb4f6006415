/*
 * Binds the edit toolbar layout: a FrameLayout root holding a single Material edit button. inflate
 * passes the inflated root to bind, which finds the button by id and either wraps the root and the
 * button together or throws a NullPointerException naming edit_button.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ro.echo.R;

/** View binding of res/layout/toolbar_edit.xml. */
public final class ToolbarEditBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    @NonNull
    public final com.google.android.material.button.MaterialButton editButton;

    /**
     * Private, so the only way to get an instance is through bind, after the button has been
     * found.
     */
    private ToolbarEditBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.google.android.material.button.MaterialButton editButton) {
        this.rootView = rootView;
        this.editButton = editButton;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach set to false, inflate returns the FrameLayout itself rather than parent;
        // parent still supplies layout params, and the view is attached by hand afterwards.
        View root = inflater.inflate(R.layout.toolbar_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarEditBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // The only lookup is edit_button, so any exception from this method names that id.
        missingId: {
            id = R.id.edit_button;
            com.google.android.material.button.MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the inflated root is not a FrameLayout.
            return new ToolbarEditBinding((android.widget.FrameLayout) rootView, editButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
