/*
 * Per-row click handler that reports the profile's user id and the adapter's edit mode at tap
 * time.
 */
package manageprofiles

import android.view.View
import profiles.ProfileViewData

class ProfileClickListener(
    private val adapter: ProfileManageAdapter,
    private val profile: ProfileViewData
) : (View) -> Unit {
    override fun invoke(it: View) {
        adapter.onProfileClick(profile.userId, adapter.editMode)
    }
}
