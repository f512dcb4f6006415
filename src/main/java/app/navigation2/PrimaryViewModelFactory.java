/*
 * Creates a PrimaryViewModel from an activity alone, so the implementation has to supply the
 * fragment manager.
 */
package app.navigation2;

import androidx.fragment.app.FragmentActivity;

public interface PrimaryViewModelFactory {
    PrimaryViewModel create(final FragmentActivity fragmentActivity);
}
