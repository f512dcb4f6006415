/*
 * Runs one of three deferred actions chosen by kind, with arg and target cast to the types that
 * kind expects.
 */
package tasks2

import app.profile.edit.CarouselScrollAction
import app.profile.edit.EditProfileFragment
import app.settings2.AdapterRefreshAction
import app.settings2.SettingsFragment
import profiles.ProfilesViewData

class DispatchRunnable(
    val kind: Int,
    val arg: Any?,
    val target: Any?
) : Runnable {

    override fun run() {
        // If arg or target does not match the type the chosen kind expects, the cast throws
        // ClassCastException when the runnable runs.
        when (kind) {
            0 -> {
                val entry = arg as EntryTracker.Entry
                val tracker = target as EntryTracker
                tracker.update(entry.key, entry.value)
            }
            1 -> {
                val settingsFragment = arg as SettingsFragment
                val viewData = target as ProfilesViewData
                settingsFragment.postToMainThread(AdapterRefreshAction(settingsFragment, viewData))
            }
            else -> {
                val editProfileFragment = arg as EditProfileFragment
                // Any kind other than 0 or 1 lands here, and the index may be null because target
                // is cast to Int?.
                val selectedIndex = target as Int?
                editProfileFragment.postToMainThread(CarouselScrollAction(editProfileFragment, selectedIndex))
            }
        }
    }
}
