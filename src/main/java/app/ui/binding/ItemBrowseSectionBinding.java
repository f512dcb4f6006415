/*
 * Holds the root of a browse section together with four child views: a nested ConstraintLayout, an
 * action button, a RecyclerView for the section's items, and a title text. Unlike the other
 * bindings in this package, it has no inflate or bind method, and its constructor is public.
 * Whoever creates it must therefore locate every view and pass in non-null ones.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import ro.echo.R;

/** View binding of res/layout/item_browse_section.xml; BrowseSectionAdapter inflates it and calls the constructor. */
public final class ItemBrowseSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final MaterialButton btSectionAction;
    @NonNull
    public final RecyclerView itemsView;
    @NonNull
    public final MaterialTextView tvSectionTitle;

    /**
     * Takes root and layout as separate arguments and does not check whether they are the same
     * view or whether either is null.
     */
    public ItemBrowseSectionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull MaterialButton btSectionAction, @NonNull RecyclerView itemsView, @NonNull MaterialTextView tvSectionTitle) {
        this.rootView = rootView;
        this.layout = layout;
        this.btSectionAction = btSectionAction;
        this.itemsView = itemsView;
        this.tvSectionTitle = tvSectionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
