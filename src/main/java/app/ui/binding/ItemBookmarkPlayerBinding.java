/*
 * Wraps one row of the item_bookmark_player layout and keeps direct references to its delete
 * button, its three text views and its divider. Callers either use inflate, which inflates the
 * layout and passes the root to bind, or call bind themselves on a view already inflated from that
 * layout. bind looks up each required child in a fixed order. It either builds the binding or
 * throws at the first child it cannot find, so every public field is non-null once an instance
 * exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ro.echo.R;

/** View binding of res/layout/item_bookmark_player.xml. */
public final class ItemBookmarkPlayerBinding implements ViewBinding {
    /**
     * Private and handed out only through getRoot. bind casts the given root to LinearLayout, so a
     * root of any other type fails with ClassCastException before this field is ever set.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton ibDeleteBookmark;
    @NonNull
    public final TextView tvBookmarkCreationDate;
    @NonNull
    public final TextView tvBookmarkNote;
    @NonNull
    public final TextView tvBookmarkPosition;
    @NonNull
    public final View viewDivider;

    /**
     * Private, so the only way to get an instance is through bind, and only after all five
     * children have been found.
     */
    private ItemBookmarkPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibDeleteBookmark, @NonNull TextView tvBookmarkCreationDate, @NonNull TextView tvBookmarkNote, @NonNull TextView tvBookmarkPosition, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.ibDeleteBookmark = ibDeleteBookmark;
        this.tvBookmarkCreationDate = tvBookmarkCreationDate;
        this.tvBookmarkNote = tvBookmarkNote;
        this.tvBookmarkPosition = tvBookmarkPosition;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookmarkPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root takes no layout parameters from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBookmarkPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching, so inflate returns the
        // layout's own root rather than the parent. Here the parent only supplies layout
        // parameters.
        View root = inflater.inflate(R.layout.item_bookmark_player, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBookmarkPlayerBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        missingId: {
            id = R.id.ib_delete_bookmark;
            ImageButton ibDeleteBookmark = ViewBindings.findChildViewById(rootView, id);
            if (ibDeleteBookmark == null) {
                break missingId;
            }
            id = R.id.tv_bookmark_creation_date;
            TextView tvBookmarkCreationDate = ViewBindings.findChildViewById(rootView, id);
            if (tvBookmarkCreationDate == null) {
                break missingId;
            }
            id = R.id.tv_bookmark_note;
            TextView tvBookmarkNote = ViewBindings.findChildViewById(rootView, id);
            if (tvBookmarkNote == null) {
                break missingId;
            }
            id = R.id.tv_bookmark_position;
            TextView tvBookmarkPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvBookmarkPosition == null) {
                break missingId;
            }
            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }
            return new ItemBookmarkPlayerBinding((LinearLayout) rootView, ibDeleteBookmark, tvBookmarkCreationDate, tvBookmarkNote, tvBookmarkPosition, viewDivider);
        }
        // getResourceName returns the full "package:type/entry" form. For example, a missing
        // tv_bookmark_note gives a message ending in ":id/tv_bookmark_note", with the app package
        // in front.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
