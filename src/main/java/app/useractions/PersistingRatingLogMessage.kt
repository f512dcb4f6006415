/*
 * Builds log text naming the id of a RatingDto being persisted.
 */
package app.useractions

import no.rensavo.data.common.model.dto.RatingDto

class PersistingRatingLogMessage(private val dto: RatingDto) : LogMessage {
    override fun invoke() = "Persisting rating: ${dto.id}"
}
