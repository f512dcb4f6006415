/*
 * Fixed log text naming the RatingDto Java class that failed to parse.
 */
package app.useractions

import no.rensavo.data.common.model.dto.RatingDto

data object UnparsableRatingLogMessage : LogMessage {
    override fun invoke() = "Unable to parse entity for ${RatingDto::class.java}"
}
