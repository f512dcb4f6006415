/*
 * Fetches user features through profileFetcher with isDismissed raised for the call, and passes
 * any error result to handleError.
 */
package manageprofiles

import no.rensavo.presentation.user.manage.ManageProfilesViewModel
import result.Result

internal class FetchUserFeaturesCoroutine(
  private val viewModel: ManageProfilesViewModel
) {
  suspend fun invoke() {
    val boolean = viewModel.isDismissed
    try {
      boolean.postValue(true)
      val userFeaturesResult = viewModel.profileFetcher.fetchUserFeatures()

      if (userFeaturesResult is Result.Error) {
        val error = userFeaturesResult.error
        viewModel.handleError(error)
      }
    } finally {
      // Resetting in finally drops the flag on success, error, exception or cancellation.
      boolean.postValue(false)
    }
  }
}
