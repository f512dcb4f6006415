/*
 * Builds log text naming the id, taken from an IdDto, being deleted.
 */
package app.useractions

import no.rensavo.data.common.model.dto.IdDto

class DeletingReleaseGroupLogMessage(private val dto: IdDto) : LogMessage {
    override fun invoke() = "Deleting release group: ${dto.id}"
}
