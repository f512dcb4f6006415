/*
 * Inflates or wraps the fullscreen player layout and resolves five required descendant views into
 * final fields. Both inflate overloads end in bind, which looks the views up in a fixed order,
 * casts the root to FrameLayout and throws NullPointerException naming the first id it cannot
 * find. The constructor is private, so instances come only from bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ro.echo.R;

/** View binding of res/layout/fragment_fullscreen_player.xml. */
public final class FragmentFullscreenPlayerBinding implements ViewBinding {
    /**
     * Same object bind received as its argument, cast to FrameLayout; getRoot hands it back.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Reference to the stub itself; once the stub is inflated and leaves the hierarchy, this field
     * still points at the detached stub and not at the inflated view.
     */
    @NonNull
    public final ViewStub carModeStub;
    @NonNull
    public final ImageView ivSlideChevron;
    @NonNull
    public final RecyclerView rvPlayer;
    @NonNull
    public final View viewChevronOverlay;
    @NonNull
    public final View viewShadow;

    private FragmentFullscreenPlayerBinding(@NonNull FrameLayout rootView, @NonNull ViewStub carModeStub,
            @NonNull ImageView ivSlideChevron, @NonNull RecyclerView rvPlayer, @NonNull View viewChevronOverlay,
            @NonNull View viewShadow) {
        this.rootView = rootView;
        this.carModeStub = carModeStub;
        this.ivSlideChevron = ivSlideChevron;
        this.rvPlayer = rvPlayer;
        this.viewChevronOverlay = viewChevronOverlay;
        this.viewShadow = viewShadow;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFullscreenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFullscreenPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent is still used for the root's
        // layout params, and attaching happens below through addView.
        View root = inflater.inflate(R.layout.fragment_fullscreen_player, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFullscreenPlayerBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        missingId: {
            id = R.id.car_mode_stub;
            // findChildViewById searches the root's descendants; a null result for any id sends
            // control to the throw after the block.
            ViewStub carModeStub = ViewBindings.findChildViewById(rootView, id);
            if (carModeStub == null) {
                break missingId;
            }
            id = R.id.iv_slide_chevron;
            ImageView ivSlideChevron = ViewBindings.findChildViewById(rootView, id);
            if (ivSlideChevron == null) {
                break missingId;
            }
            id = R.id.rv_player;
            RecyclerView rvPlayer = ViewBindings.findChildViewById(rootView, id);
            if (rvPlayer == null) {
                break missingId;
            }
            id = R.id.view_chevron_overlay;
            View viewChevronOverlay = ViewBindings.findChildViewById(rootView, id);
            if (viewChevronOverlay == null) {
                break missingId;
            }
            id = R.id.view_shadow;
            View viewShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewShadow == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded; a root that is not a FrameLayout fails
            // here with ClassCastException.
            return new FragmentFullscreenPlayerBinding((FrameLayout) rootView, carModeStub, ivSlideChevron, rvPlayer,
                    viewChevronOverlay, viewShadow);
        }
        // Example: if rv_player is absent, id still holds R.id.rv_player after the break, so its
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
