/*
 * Navigator subclass that adds nothing of its own and passes the activity and fragment manager
 * straight to TransitionAwareNavigator.
 */
package app.navigation2;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class PrimaryViewModel extends TransitionAwareNavigator {

    public PrimaryViewModel(
            final FragmentActivity fragmentActivity,
            final FragmentManager fragmentManager
    ) {
        super(fragmentActivity, fragmentManager);
    }

}
