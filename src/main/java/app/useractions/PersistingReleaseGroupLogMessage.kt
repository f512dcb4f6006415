/*
 * Builds log text naming the id of a new user release group being persisted.
 */
package app.useractions

import no.rensavo.data.common.model.dto.ReleaseGroupBaseInfoDto

class PersistingReleaseGroupLogMessage(private val dto: ReleaseGroupBaseInfoDto) : LogMessage {
    override fun invoke() = "Persisting new user release group: ${dto.id}"
}
