/*
 * Gives typed access to the views of the add-to-bookshelf dialog layout. These are a RecyclerView,
 * two LinearLayout content groups, a name field inside a TextInputLayout, create and dismiss
 * buttons, back and new-bookshelf image buttons, and a progress bar. inflate creates the tree and
 * passes it to bind. bind resolves all ten children by id in a fixed order and throws with the
 * first missing view's resource name. A binding that is returned therefore has every field set.
 * The root itself must be a LinearLayout.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ro.echo.R;

/** View binding of res/layout/dialog_fragment_add_to_bookshelf.xml. */
public final class DialogFragmentAddToBookshelfBinding implements ViewBinding {
    /**
     * getRoot returns this view; all ten public fields are descendants of it, not the root itself.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton btBookshelfCreate;
    @NonNull
    public final MaterialButton btDismiss;
    /**
     * The content groups are typed as LinearLayout. If the view with this id has another type, the
     * typed assignment in bind throws ClassCastException instead of breaking out with the
     * missing-id message.
     */
    @NonNull
    public final LinearLayout clNewBookshelfContent;
    @NonNull
    public final LinearLayout clSelectBookshelfContent;
    /**
     * The edit text and its TextInputLayout are looked up separately, and both must be present.
     */
    @NonNull
    public final TextInputEditText etName;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final ImageButton ibNewBookshelf;
    /**
     * The field is typed as ContentLoadingProgressBar, so the layout has to use that class, not a
     * plain ProgressBar.
     */
    @NonNull
    public final ContentLoadingProgressBar pbBookshelfCreating;
    @NonNull
    public final RecyclerView rvBookshelves;
    @NonNull
    public final TextInputLayout tilName;

    /**
     * The constructor is private, so instances come only from bind, after every view has been
     * found.
     */
    private DialogFragmentAddToBookshelfBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btBookshelfCreate, @NonNull MaterialButton btDismiss, @NonNull LinearLayout clNewBookshelfContent, @NonNull LinearLayout clSelectBookshelfContent, @NonNull TextInputEditText etName, @NonNull ImageButton ibBack, @NonNull ImageButton ibNewBookshelf, @NonNull ContentLoadingProgressBar pbBookshelfCreating, @NonNull RecyclerView rvBookshelves, @NonNull TextInputLayout tilName) {
        this.rootView = rootView;
        this.btBookshelfCreate = btBookshelfCreate;
        this.btDismiss = btDismiss;
        this.clNewBookshelfContent = clNewBookshelfContent;
        this.clSelectBookshelfContent = clSelectBookshelfContent;
        this.etName = etName;
        this.ibBack = ibBack;
        this.ibNewBookshelf = ibNewBookshelf;
        this.pbBookshelfCreating = pbBookshelfCreating;
        this.rvBookshelves = rvBookshelves;
        this.tilName = tilName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentAddToBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root's layout_ attributes unresolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentAddToBookshelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets layout params be built from the XML without
        // inflate adding the view; the addView below does that only when asked.
        View root = inflater.inflate(R.layout.dialog_fragment_add_to_bookshelf, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentAddToBookshelfBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        missingId: {
            id = R.id.bt_bookshelf_create;
            // The search covers only the descendants of rootView. The first null result breaks out
            // with id still holding that view's id, so later views are not looked up.
            MaterialButton btBookshelfCreate = ViewBindings.findChildViewById(rootView, id);
            if (btBookshelfCreate == null) {
                break missingId;
            }
            id = R.id.bt_dismiss;
            MaterialButton btDismiss = ViewBindings.findChildViewById(rootView, id);
            if (btDismiss == null) {
                break missingId;
            }
            id = R.id.cl_new_bookshelf_content;
            LinearLayout clNewBookshelfContent = ViewBindings.findChildViewById(rootView, id);
            if (clNewBookshelfContent == null) {
                break missingId;
            }
            id = R.id.cl_select_bookshelf_content;
            LinearLayout clSelectBookshelfContent = ViewBindings.findChildViewById(rootView, id);
            if (clSelectBookshelfContent == null) {
                break missingId;
            }
            id = R.id.et_name;
            TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }
            id = R.id.ib_back;
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }
            id = R.id.ib_new_bookshelf;
            ImageButton ibNewBookshelf = ViewBindings.findChildViewById(rootView, id);
            if (ibNewBookshelf == null) {
                break missingId;
            }
            id = R.id.pb_bookshelf_creating;
            ContentLoadingProgressBar pbBookshelfCreating = ViewBindings.findChildViewById(rootView, id);
            if (pbBookshelfCreating == null) {
                break missingId;
            }
            id = R.id.rv_bookshelves;
            RecyclerView rvBookshelves = ViewBindings.findChildViewById(rootView, id);
            if (rvBookshelves == null) {
                break missingId;
            }
            id = R.id.til_name;
            TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
            if (tilName == null) {
                break missingId;
            }
            // The root is cast to LinearLayout here; another root type throws ClassCastException
            // after all ten lookups have succeeded.
            return new DialogFragmentAddToBookshelfBinding((LinearLayout) rootView, btBookshelfCreate, btDismiss, clNewBookshelfContent, clSelectBookshelfContent, etName, ibBack, ibNewBookshelf, pbBookshelfCreating, rvBookshelves, tilName);
        }
        // The resource name has the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
