/*
 * Fixed log text naming the ReleaseGroupBaseInfoDto Java class that failed to parse.
 */
package app.useractions

import no.rensavo.data.common.model.dto.ReleaseGroupBaseInfoDto

data object UnparsableReleaseGroupBaseLogMessage : LogMessage {
    override fun invoke() = "Unable to parse entity for ${ReleaseGroupBaseInfoDto::class.java}"
}
