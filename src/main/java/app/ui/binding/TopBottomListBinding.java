package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * topList doubles as the root view returned by getRoot(); bottomList is held alongside it.
 */
public final class TopBottomListBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView bottomList;

    public final RecyclerView topList;

    public TopBottomListBinding(RecyclerView topList, RecyclerView bottomList) {
        this.topList = topList;
        this.bottomList = bottomList;
    }

    @Override
    public final View getRoot() {
        return topList;
    }
}
