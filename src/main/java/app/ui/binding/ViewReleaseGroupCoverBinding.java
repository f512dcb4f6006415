/*
 * Holds the release group cover views: a FrameLayout root, an inner image container FrameLayout
 * and three CoverView slots, coverSingle, block1 and block2. No lookups happen here; the
 * constructor keeps whatever views it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.rensavo.presentation.common.view.CoverView;
import ro.echo.R;

/** View binding of res/layout/view_release_group_cover.xml; ReleaseGroupCoverInflater inflates it and calls the constructor. */
public final class ViewReleaseGroupCoverBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout containerImageGroup;
    @NonNull
    public final CoverView block2;
    @NonNull
    public final CoverView block1;
    @NonNull
    public final CoverView coverSingle;

    /**
     * block2 comes before block1 in the parameter list. Both are CoverView, so passing them in the
     * other order still compiles and silently swaps the fields.
     */
    public ViewReleaseGroupCoverBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerImageGroup, @NonNull CoverView block2, @NonNull CoverView block1, @NonNull CoverView coverSingle) {
        this.rootView = rootView;
        this.containerImageGroup = containerImageGroup;
        this.block2 = block2;
        this.block1 = block1;
        this.coverSingle = coverSingle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
