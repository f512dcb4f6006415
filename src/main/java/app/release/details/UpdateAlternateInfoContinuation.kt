/*
 * Converts each alternate into view data with its id, its type and a flag for whether that id
 * equals the release_id argument. The resulting list is then stored in the saved state under
 * release_alternate_info.
 */
package app.release.details

import app.content3.ReleaseAlternateInfoViewData
import app.model.ReleaseAlternate
import app.viewmodel.requireArgument
import no.rensavo.presentation.release.details.ReleaseDetailsContainerViewModel

// ReleaseDetailsContainerViewModel$observeReleaseAlternates$1$2$1
class UpdateAlternateInfoContinuation(
    private val model: ReleaseDetailsContainerViewModel,
    private val alternates: List<ReleaseAlternate>
) {
    fun run() {
        val savedStateHandle = model.savedStateHandle
        // For example, with alternates a and b and a release_id of b, only b gets true as its
        // third value.
        val info = alternates.map {
            ReleaseAlternateInfoViewData(
                it.id,
                it.type,
                it.id == model.savedStateHandle.requireArgument<String>("release_id")
            )
        }
        savedStateHandle.set("release_alternate_info", info)
    }
}
