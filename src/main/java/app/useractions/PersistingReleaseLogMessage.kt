/*
 * Builds log text with a release's id and its favorite status.
 */
package app.useractions

import no.rensavo.data.common.model.dto.ReleaseDto

class PersistingReleaseLogMessage(private val dto: ReleaseDto) : LogMessage {
    override fun invoke() = "Persisting release: ${dto.id}, favorite status: ${dto.isFavorite}"
}
