/*
 * Mirrors the switch handler's profileSwitchFlow into isLoading by posting each emitted value,
 * suspending while collection runs.
 */
package manageprofiles

import flow.collectFlow
import no.rensavo.presentation.user.manage.ManageProfilesViewModel

internal class TrackUserProfileSwitchCoroutine(
  private val viewModel: ManageProfilesViewModel
) {
  suspend fun invoke() {
    viewModel.userProfileSwitchHandler.profileSwitchFlow.collectFlow(
        viewModel.isLoading::postValue
    )
  }
}
