/*
 * Holds typed references to the views of the car mode layout, made either by inflating the layout
 * through inflate or by wrapping an already inflated root through bind. Both inflate overloads end
 * in bind, which looks each required view up by id below the root and fails with a
 * NullPointerException naming the first id not found, so a binding built by bind never holds a
 * null view. The root itself must be a ConstraintLayout, or bind fails on the cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import no.rensavo.presentation.common.view.ReleaseCoverView;
import ro.echo.R;

/** View binding of res/layout/car_mode.xml (the player's car mode, inflated from a ViewStub). */
public final class CarModeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageButton btCloseCarMode;
    @NonNull
    public final FrameLayout containerAddBookmarkCarMode;
    @NonNull
    public final FrameLayout containerPlayPauseCarMode;
    /**
     * A ConstraintLayout, unlike the FrameLayout containers beside it; if the view under
     * container_rewind_car_mode is of another class, the assignment in bind throws
     * ClassCastException at run time.
     */
    @NonNull
    public final ConstraintLayout containerRewindCarMode;
    @NonNull
    public final ReleaseCoverView ivCoverCarMode;
    @NonNull
    public final ProgressBar pbProgressCarMode;
    @NonNull
    public final TextView tvReleaseTitleCarMode;
    @NonNull
    public final MaterialTextView tvRewindCarMode;

    /**
     * Public and stores its arguments without checks, so any caller other than bind must pass
     * non-null views taken from one inflated car mode layout.
     */
    public CarModeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btCloseCarMode,
            @NonNull FrameLayout containerAddBookmarkCarMode, @NonNull FrameLayout containerPlayPauseCarMode,
            @NonNull ConstraintLayout containerRewindCarMode, @NonNull ReleaseCoverView ivCoverCarMode,
            @NonNull ProgressBar pbProgressCarMode, @NonNull TextView tvReleaseTitleCarMode,
            @NonNull MaterialTextView tvRewindCarMode) {
        this.rootView = rootView;
        this.btCloseCarMode = btCloseCarMode;
        this.containerAddBookmarkCarMode = containerAddBookmarkCarMode;
        this.containerPlayPauseCarMode = containerPlayPauseCarMode;
        this.containerRewindCarMode = containerRewindCarMode;
        this.ivCoverCarMode = ivCoverCarMode;
        this.pbProgressCarMode = pbProgressCarMode;
        this.tvReleaseTitleCarMode = tvReleaseTitleCarMode;
        this.tvRewindCarMode = tvRewindCarMode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached even when attaching: with a non-null parent the inflater still builds
        // layout params for the root from it, and with attachToRoot false it returns the layout
        // root rather than the parent, which is the view bind needs. Passing attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.car_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarModeBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // Lookups run in a fixed order and stop at the first miss; e.g. with only
        // tv_rewind_car_mode absent, the nine lookups before it succeed and the message names
        // tv_rewind_car_mode.
        missingId: {
            id = R.id.bt_add_bookmark_car_mode;
            // findChildViewById searches the views under rootView, not rootView itself; a view
            // found with a class other than the declared one fails with ClassCastException rather
            // than reaching the missing-view error.
            ImageView btAddBookmarkCarMode = ViewBindings.findChildViewById(rootView, id);
            if (btAddBookmarkCarMode == null) {
                break missingId;
            }
            id = R.id.bt_close_car_mode;
            ImageButton btCloseCarMode = ViewBindings.findChildViewById(rootView, id);
            if (btCloseCarMode == null) {
                break missingId;
            }
            id = R.id.bt_rewind_back;
            ImageView btRewindBack = ViewBindings.findChildViewById(rootView, id);
            if (btRewindBack == null) {
                break missingId;
            }
            id = R.id.container_add_bookmark_car_mode;
            FrameLayout containerAddBookmarkCarMode = ViewBindings.findChildViewById(rootView, id);
            if (containerAddBookmarkCarMode == null) {
                break missingId;
            }
            id = R.id.container_play_pause_car_mode;
            FrameLayout containerPlayPauseCarMode = ViewBindings.findChildViewById(rootView, id);
            if (containerPlayPauseCarMode == null) {
                break missingId;
            }
            id = R.id.container_rewind_car_mode;
            ConstraintLayout containerRewindCarMode = ViewBindings.findChildViewById(rootView, id);
            if (containerRewindCarMode == null) {
                break missingId;
            }
            id = R.id.iv_cover_car_mode;
            ReleaseCoverView ivCoverCarMode = ViewBindings.findChildViewById(rootView, id);
            if (ivCoverCarMode == null) {
                break missingId;
            }
            id = R.id.pb_progress_car_mode;
            ProgressBar pbProgressCarMode = ViewBindings.findChildViewById(rootView, id);
            if (pbProgressCarMode == null) {
                break missingId;
            }
            id = R.id.tv_release_title_car_mode;
            TextView tvReleaseTitleCarMode = ViewBindings.findChildViewById(rootView, id);
            if (tvReleaseTitleCarMode == null) {
                break missingId;
            }
            id = R.id.tv_rewind_car_mode;
            MaterialTextView tvRewindCarMode = ViewBindings.findChildViewById(rootView, id);
            if (tvRewindCarMode == null) {
                break missingId;
            }
            // Reached only when all ten lookups found a view; the cast requires the bound view to
            // be the layout's ConstraintLayout root.
            return new CarModeBinding((ConstraintLayout) rootView, btCloseCarMode, containerAddBookmarkCarMode,
                    containerPlayPauseCarMode, containerRewindCarMode, ivCoverCarMode, pbProgressCarMode,
                    tvReleaseTitleCarMode, tvRewindCarMode);
        }
        // Reached only through a break, with id holding the failed lookup; getResourceName gives
        // the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
