/*
 * Gives typed access to the eight views of the fragment_home layout, under a CoordinatorLayout
 * root. These include the bottom navigation, the containers, the two release panels and the
 * sliding player. Both inflate overloads hand the inflated root to bind. Bind checks each id in
 * turn and builds the binding only if every view is present. The first absent view ends bind with
 * a NullPointerException carrying its resource name.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import no.rensavo.presentation.common.view.ReleasePanelView;
import no.rensavo.presentation.player.SlidingPlayerLayout;
import ro.echo.R;

/** View binding of res/layout/fragment_home.xml. */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Returned by getRoot; the eight public views are found among its descendants.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * Typed as plain View, so whatever widget carries this id satisfies the lookup.
     */
    @NonNull
    public final View activeReleasePanelSpaceHolder;
    @NonNull
    public final BottomNavigationView bottomNav;
    @NonNull
    public final FrameLayout navContainer;
    @NonNull
    public final FrameLayout playerFragmentContainer;
    @NonNull
    public final ReleasePanelView playerReleasePanel;
    @NonNull
    public final FrameLayout playerSlidingView;
    @NonNull
    public final ReleasePanelView readerReleasePanel;
    @NonNull
    public final SlidingPlayerLayout slidingPlayer;

    /**
     * Private; bind is the only caller and supplies a found view for every argument.
     */
    private FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull View activeReleasePanelSpaceHolder,
            @NonNull BottomNavigationView bottomNav, @NonNull FrameLayout navContainer,
            @NonNull FrameLayout playerFragmentContainer, @NonNull ReleasePanelView playerReleasePanel,
            @NonNull FrameLayout playerSlidingView, @NonNull ReleasePanelView readerReleasePanel,
            @NonNull SlidingPlayerLayout slidingPlayer) {
        this.rootView = rootView;
        this.activeReleasePanelSpaceHolder = activeReleasePanelSpaceHolder;
        this.bottomNav = bottomNav;
        this.navContainer = navContainer;
        this.playerFragmentContainer = playerFragmentContainer;
        this.playerReleasePanel = playerReleasePanel;
        this.playerSlidingView = playerSlidingView;
        this.readerReleasePanel = readerReleasePanel;
        this.slidingPlayer = slidingPlayer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_* attributes have no container to produce layout
        // params and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false for the inflater; the parent only supplies layout params, and
        // addView below attaches if requested.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // Throws when attachToParent is true but parent is null, so callers must pair them.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still holds the id that failed.
        int id;
        // A break leaves the block before the return and lands on the throw; completing the block
        // means no view was missing.
        missingId: {
            id = R.id.active_release_panel_space_holder;
            View activeReleasePanelSpaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (activeReleasePanelSpaceHolder == null) break missingId;
            id = R.id.bottom_nav;
            BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) break missingId;
            id = R.id.nav_container;
            // Example: if bottom_nav exists but nav_container does not, this lookup returns null,
            // the next line breaks with id equal to R.id.nav_container, and the message names
            // nav_container.
            FrameLayout navContainer = ViewBindings.findChildViewById(rootView, id);
            if (navContainer == null) break missingId;
            id = R.id.player_fragment_container;
            FrameLayout playerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerFragmentContainer == null) break missingId;
            id = R.id.player_release_panel;
            ReleasePanelView playerReleasePanel = ViewBindings.findChildViewById(rootView, id);
            if (playerReleasePanel == null) break missingId;
            id = R.id.player_sliding_view;
            FrameLayout playerSlidingView = ViewBindings.findChildViewById(rootView, id);
            if (playerSlidingView == null) break missingId;
            id = R.id.reader_release_panel;
            ReleasePanelView readerReleasePanel = ViewBindings.findChildViewById(rootView, id);
            if (readerReleasePanel == null) break missingId;
            id = R.id.sliding_player;
            SlidingPlayerLayout slidingPlayer = ViewBindings.findChildViewById(rootView, id);
            if (slidingPlayer == null) break missingId;
            // Runs only after all eight checks pass; the cast throws ClassCastException if the
            // root is not a CoordinatorLayout.
            return new FragmentHomeBinding((CoordinatorLayout) rootView, activeReleasePanelSpaceHolder, bottomNav,
                navContainer, playerFragmentContainer, playerReleasePanel, playerSlidingView, readerReleasePanel,
                slidingPlayer);
        }
        // The numeric id becomes a package:type/entry name so the exception shows which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
