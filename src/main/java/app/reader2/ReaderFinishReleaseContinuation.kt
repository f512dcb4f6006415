/*
 * Logs the release, marks it finished through updateRenraTro, and only then navigates back.
 */
package app.reader2

import app.instance.ReaderUtils
import app.model.Action
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.rensavo.presentation.reader.ReaderViewModel

suspend fun ReaderViewModel.finishRelease() {
    ReaderUtils.logDebug(this, { "Marking release as finished: $releaseId" })
    renraTroInteractor.updateRenraTro(releaseId, Action.FINISH_RELEASE)
    // Navigation is switched to the Main dispatcher whatever dispatcher the caller uses.
    withContext(Dispatchers.Main) {
        router.navigateBack()
    }
}
