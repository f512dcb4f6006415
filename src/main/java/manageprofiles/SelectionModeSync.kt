package manageprofiles

import profiles.ProfilesViewData

internal class SelectionModeSync(val fragment: ManageProfilesFragment, val viewData: ProfilesViewData) : () -> Unit {
	override fun invoke() {
		// Refresh the list only when the add placeholder visibility changes
		val adapter = fragment.profilesAdapter
		val addAllowed = viewData.profileAddAllowed
		if (adapter.hasAddItem != addAllowed) {
			// Set before notifying so the rebind reads the new placeholder state.
			adapter.hasAddItem = addAllowed
			adapter.notifyDataSetChanged()
		}
	}
}
