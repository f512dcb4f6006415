package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * primaryList is the root view that getRoot() returns; secondaryList is kept beside it.
 */
public final class PrimarySecondaryListBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView secondaryList;

    public final RecyclerView primaryList;

    public PrimarySecondaryListBinding(RecyclerView primaryList, RecyclerView secondaryList) {
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

    @Override
    public final View getRoot() {
        return primaryList;
    }

    /** The layout is a single list, so the root stands in both places. */
    public static PrimarySecondaryListBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView list = (RecyclerView) rootView;
        return new PrimarySecondaryListBinding(list, list);
    }
}
