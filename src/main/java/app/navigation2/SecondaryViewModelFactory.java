package app.navigation2;

import fragment.HostActivity;
import fragment.HostManager;

public interface SecondaryViewModelFactory {
    /**
     * Unlike PrimaryViewModelFactory, this takes the manager from the caller as well as the
     * activity.
     */
    SecondaryViewModel create(final HostActivity fragmentActivity,
                              final HostManager fragmentManager);
}
