package app.settings2

import app.listing.RecyclerViewHelper
import profiles.ProfilesViewData

/**
 * Adds or removes the add-profile adapter depending on whether another profile can be added.
 */
internal class AdapterRefreshAction(
    private val fragment: SettingsFragment,
    private val viewState: ProfilesViewData
) : () -> Unit {
    override fun invoke() {
        val adapter = fragment.profilesConcatAdapter
        // Keeps the add-profile row in the concat adapter only while profileAddAllowed is true.
        if (viewState.profileAddAllowed) {
            RecyclerViewHelper.addAdapter(adapter, fragment.addProfileAdapter, null)
        } else {
            adapter.removeAdapter(fragment.addProfileAdapter)
        }
    }
}
