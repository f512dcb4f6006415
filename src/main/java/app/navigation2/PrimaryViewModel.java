package app.navigation2;

import fragment.HostActivity;
import fragment.HostManager;

/**
 * Adds nothing to TransitionAwareNavigator. Only its type sets it apart from SecondaryViewModel.
 */
public final class PrimaryViewModel extends TransitionAwareNavigator {

    public PrimaryViewModel(
            final HostActivity fragmentActivity,
            final HostManager fragmentManager
    ) {
        super(fragmentActivity, fragmentManager);
    }

}
