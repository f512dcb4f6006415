package manageprofiles

import no.rensavo.presentation.user.manage.ManageProfilesViewModel

/* The manage-profiles screen's start jobs, as its view model launches them. */

internal suspend fun ManageProfilesViewModel.fetchProfiles() = FetchProfilesCoroutine(this).invoke()

internal suspend fun ManageProfilesViewModel.fetchUserFeatures() = FetchUserFeaturesCoroutine(this).invoke()

internal suspend fun ManageProfilesViewModel.trackUserProfileSwitch() = TrackUserProfileSwitchCoroutine(this).invoke()

/** A profile switched from the settings: the profiles screen closes and the settings show again. */
internal fun app.navigation3.HomeNavigator.onProfileSwitched() = exit()
