/*
 * Fetches the user's profiles from the view model's profile store while isSwitching is raised. On
 * a failed fetch, the reaction depends on the entry point. A successful result is not used here.
 */
package manageprofiles

import dispatch.runOnMainThread
import no.rensavo.presentation.user.manage.ManageProfilesViewModel
import result.Result

internal class FetchProfilesCoroutine(
  private val viewModel: ManageProfilesViewModel
) {
  suspend fun invoke() {
    val boolean = viewModel.isSwitching
    // The finally block lowers the flag even when the fetch throws or the coroutine is cancelled.
    try {
      boolean.postValue(true)
      val userProfilesResult = viewModel.profileStore.fetchUserProfiles()

      if (userProfilesResult is Result.Error) {
        val error = userProfilesResult.error
        // On STARTUP or LOGIN the error is not shown; the profile selector opens on the main
        // thread instead. SETTINGS publishes the error.
        when (viewModel.entryPoint) {
          EntryPoint.STARTUP,
          EntryPoint.LOGIN -> {
            runOnMainThread { viewModel.openProfileSelector() }
          }

          EntryPoint.SETTINGS -> {
            viewModel.publishResult(error)
          }
        }
      }
    } finally {
      boolean.postValue(false)
    }
  }
}
