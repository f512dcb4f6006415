package manageprofiles

import no.rensavo.presentation.user.manage.ManageProfilesViewModel

/* The manage-profiles screen's start jobs, as its view model launches them. */

internal suspend fun ManageProfilesViewModel.fetchProfiles() = FetchProfilesCoroutine(this).invoke()

internal suspend fun ManageProfilesViewModel.fetchUserFeatures() = FetchUserFeaturesCoroutine(this).invoke()

internal suspend fun ManageProfilesViewModel.trackUserProfileSwitch() = TrackUserProfileSwitchCoroutine(this).invoke()
