/*
 * Sends the FINISH_RELEASE action for the view model's current release id to its track repository,
 * suspending until that call returns.
 */
package app.release.details

import app.model.Action
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel

class AddToFinishedInnerSuspend(private val model: ReleaseDetailsViewModel)

{
    suspend operator fun invoke()
    {
        model.trackRepo.updateRenraTro(model.releaseId, Action.FINISH_RELEASE)
    }
}
