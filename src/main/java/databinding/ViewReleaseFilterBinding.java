/*
 * Holds the root, tab layout and header text of the release filter layout, all supplied by the
 * caller; getRoot returns that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import no.rensavo.presentation.common.view.BeatTabLayout;
import ro.echo.R;

/** View binding of res/layout/view_release_filter.xml; ReleaseFilterInflater inflates it and calls the constructor. */
public final class ViewReleaseFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final BeatTabLayout tlFilter;
    @NonNull
    public final MaterialTextView tvReleasesHeader;

    public ViewReleaseFilterBinding(@NonNull ConstraintLayout rootView, @NonNull BeatTabLayout tlFilter, @NonNull MaterialTextView tvReleasesHeader) {
        this.rootView = rootView;
        this.tlFilter = tlFilter;
        this.tvReleasesHeader = tvReleasesHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
