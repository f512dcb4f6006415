/*
 * Holds two RecyclerViews passed in separately: root, which getRoot returns, and leftList, which
 * is kept beside it; nothing here inflates or looks up views.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LeftRightListBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView leftList;

    public final RecyclerView root;

    public LeftRightListBinding(RecyclerView root, RecyclerView leftList) {
        this.root = root;
        this.leftList = leftList;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
