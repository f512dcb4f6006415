/*
 * Holds the release panel views: a ConstraintLayout root, an action image button, a cover view and
 * a title text. There is no inflate or bind; the constructor stores references found elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.rensavo.presentation.common.view.CoverView;
import ro.echo.R;

/** View binding of res/layout/view_release_panel.xml; ReleasePanelInflater inflates it and calls the constructor. */
public final class ViewReleasePanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageButton ivAction;
    @NonNull
    public final CoverView coverView;
    @NonNull
    public final TextView tvTitle;

    public ViewReleasePanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ivAction, @NonNull CoverView coverView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivAction = ivAction;
        this.coverView = coverView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
