/*
 * Stores an aggregated rating DTO's value and total as an entity tied to the given release id.
 */
package app.mapping

import app.data.AggregatedRatingEntity
import no.rensavo.sdk.android.apiclient.data.model.dto.AggregatedRatingDto

object RatingMapper : (AggregatedRatingDto, String) -> AggregatedRatingEntity {
    override fun invoke(dto: AggregatedRatingDto, releaseId: String): AggregatedRatingEntity {
        return AggregatedRatingEntity(releaseId, dto.value, dto.total)
    }
}
