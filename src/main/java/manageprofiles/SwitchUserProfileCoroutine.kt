/*
 * Asks the switch handler to switch to profileId and waits for the deferred result. It then
 * navigates on the main thread or publishes the error, depending on the outcome and the entry
 * point.
 */
package manageprofiles

import dispatch.runOnMainThread
import no.rensavo.presentation.user.manage.ManageProfilesViewModel
import result.Result

internal class SwitchUserProfileCoroutine(
  private val viewModel: ManageProfilesViewModel,
  private val profileId: String
) {
  suspend fun invoke() {
    val deferred = viewModel.userProfileSwitchHandler.switchUserProfileAsync(
        profileId
    )
    // A null deferred and a null awaited value both end in the null branch below.
    val switchedResult = deferred?.await()

    if (switchedResult == null) {
      // No switch result: fall back to the profile selector.
      runOnMainThread { viewModel.openProfileSelector() }
      return
    }

    if (switchedResult is Result.Success) {
      // After a successful switch, STARTUP and LOGIN reopen the profile selector, while SETTINGS
      // tells the router that the profile changed.
      when (viewModel.entryPoint) {
        EntryPoint.STARTUP,
        EntryPoint.LOGIN -> {
          runOnMainThread { viewModel.openProfileSelector() }
        }

        EntryPoint.SETTINGS -> {
          runOnMainThread { viewModel.router.onProfileSwitched() }
        }
      }
      return
    }

    if (switchedResult is Result.Error) {
      viewModel.publishResult(switchedResult.error)
    }
  }
}
