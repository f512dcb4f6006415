/*
 * Creates a SecondaryViewModel from both an activity and a fragment manager, unlike
 * PrimaryViewModelFactory, which takes only the activity.
 */
package app.navigation2;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public interface SecondaryViewModelFactory {
    SecondaryViewModel create(final FragmentActivity fragmentActivity,
                              final FragmentManager fragmentManager);
}
