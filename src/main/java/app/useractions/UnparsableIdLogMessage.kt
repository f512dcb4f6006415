/*
 * Fixed log text naming the IdDto Java class that failed to parse.
 */
package app.useractions

import no.rensavo.data.common.model.dto.IdDto

data object UnparsableIdLogMessage : LogMessage {
    override fun invoke() = "Unable to parse entity for ${IdDto::class.java}"
}
