package app.navigation2;

import fragment.HostActivity;
import fragment.HostManager;

/**
 * Adds nothing to TransitionAwareNavigator. Only its type sets it apart from PrimaryViewModel.
 */
public final class SecondaryViewModel extends TransitionAwareNavigator {

    public SecondaryViewModel(
            final HostActivity fragmentActivity,
            final HostManager fragmentManager
    ) {
        super(fragmentActivity, fragmentManager);
    }
}
