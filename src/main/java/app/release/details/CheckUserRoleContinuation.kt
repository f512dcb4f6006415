/*
 * Runs the given block only when the player repository's session yields true from awaitFirst;
 * otherwise it posts a refresh event and the block is never run.
 */
package app.release.details

import app.livedata.postUnit
import flow.awaitFirst
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel

// ReleaseDetailsViewModel$checkUserRoleAndExecute$1
class CheckUserRoleContinuation(
    private val model: ReleaseDetailsViewModel,
    private val block: suspend () -> Unit
) {
    suspend fun run() {
        return when {
            model.playerRepo.getSession().awaitFirst() -> block()
            else -> model.refreshEvent.postUnit()
        }
    }
}
