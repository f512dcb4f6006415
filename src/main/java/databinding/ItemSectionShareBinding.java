/*
 * Wraps a layout whose root is itself a single TextView: inflate inflates
 * R.layout.item_section_share, and bind only casts that root, so no child lookup takes place.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ro.echo.R;

/**
 * View binding of res/layout/item_section_share.xml: one share target of the share sheet.
 */
public final class ItemSectionShareBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView title;

    private ItemSectionShareBinding(@NonNull TextView rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSectionShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSectionShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_section_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSectionShareBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other class throws ClassCastException here; there is no missing-id path
        // because nothing is searched by id.
        TextView title = (TextView) rootView;
        // The same TextView fills both rootView and title, so getRoot() and title return one
        // object, and setting title's text changes the root.
        return new ItemSectionShareBinding(title, title);
    }
}
