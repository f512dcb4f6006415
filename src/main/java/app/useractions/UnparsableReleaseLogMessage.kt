/*
 * Fixed log text naming the ReleaseDto Java class that failed to parse.
 */
package app.useractions

import no.rensavo.data.common.model.dto.ReleaseDto

data object UnparsableReleaseLogMessage : LogMessage {
    override fun invoke() = "Unable to parse entity for ${ReleaseDto::class.java}"
}
