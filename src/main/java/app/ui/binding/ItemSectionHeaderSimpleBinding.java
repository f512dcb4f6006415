/*
 * Wraps the root LinearLayout of the simple section header layout and its single title text view,
 * so callers reach the title through a typed field instead of looking it up by id. Both inflate
 * overloads end in bind, which checks that the title exists below the root and otherwise throws a
 * NullPointerException that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import ro.echo.R;

/** View binding of res/layout/item_section_header_simple.xml. */
public final class ItemSectionHeaderSimpleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialTextView tvSectionTitle;

    /**
     * Private, so instances come only from bind, which calls this only after the title lookup has
     * succeeded.
     */
    private ItemSectionHeaderSimpleBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView tvSectionTitle) {
        this.rootView = rootView;
        this.tvSectionTitle = tvSectionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSectionHeaderSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSectionHeaderSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false makes the call return the new root instead of parent,
        // while parent still supplies its layout params; attaching is then done by hand, so bind
        // always gets the inflated root.
        View root = inflater.inflate(R.layout.item_section_header_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSectionHeaderSimpleBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // A break skips the return and falls through to the throw after the block; the block can
        // only end by returning or by breaking.
        missingId: {
            id = R.id.tv_section_title;
            MaterialTextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionTitle == null) {
                break missingId;
            }
            // Throws ClassCastException when rootView is not a LinearLayout, since the root type
            // is fixed by the cast.
            return new ItemSectionHeaderSimpleBinding((LinearLayout) rootView, tvSectionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
