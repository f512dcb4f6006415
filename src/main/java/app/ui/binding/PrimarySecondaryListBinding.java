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
}
