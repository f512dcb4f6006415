/*
 * Gives typed access to the create-bookmark dialog's root, two buttons and text field. The inflate
 * overloads inflate the layout and hand its root to bind. Bind can also wrap a root that was
 * inflated elsewhere. It looks up each required child in a fixed order and builds the instance.
 * The first absent child ends the scan and raises a NullPointerException naming that id.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ro.echo.R;

/** View binding of res/layout/dialog_fragment_create_bookmark.xml. */
public final class DialogFragmentCreateBookmarkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton createButton;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final EditText etAddBookmark;

    /**
     * Public, unlike the constructors of the other bindings here. A caller that already holds the
     * views can therefore build an instance directly and skip bind's lookups.
     */
    public DialogFragmentCreateBookmarkBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton createButton,
            @NonNull MaterialButton cancelButton, @NonNull EditText etAddBookmark) {
        this.rootView = rootView;
        this.createButton = createButton;
        this.cancelButton = cancelButton;
        this.etAddBookmark = etAddBookmark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentCreateBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentCreateBookmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's root instead of the parent, so
        // bind gets the view it expects; the parent only supplies layout params. Passing
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_fragment_create_bookmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentCreateBookmarkBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it at the first absent view. For
        // example, with bt_cancel missing the error names bt_cancel, even though
        // bt_bookmark_create was found.
        missingId: {
            id = R.id.bt_bookmark_create;
            MaterialButton createButton = ViewBindings.findChildViewById(rootView, id);
            if (createButton == null) {
                break missingId;
            }
            id = R.id.bt_cancel;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.et_add_bookmark;
            EditText etAddBookmark = ViewBindings.findChildViewById(rootView, id);
            if (etAddBookmark == null) {
                break missingId;
            }
            return new DialogFragmentCreateBookmarkBinding((LinearLayout) rootView, createButton, cancelButton, etAddBookmark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
