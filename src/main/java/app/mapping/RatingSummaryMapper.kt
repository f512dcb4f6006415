/*
 * Drops the release id from a stored rating, keeping only its value and total.
 */
package app.mapping

import app.data.AggregatedRatingEntity
import app.model.AggregatedRating

object RatingSummaryMapper : (AggregatedRatingEntity) -> AggregatedRating {
    override fun invoke(entity: AggregatedRatingEntity): AggregatedRating {
        return AggregatedRating(entity.value, entity.total)
    }
}
