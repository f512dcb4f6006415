/*
 * Wraps a flow of stored rating entities so that every value is converted to a Rating before it
 * reaches the downstream collector.
 */
package rating

import app.data.RatingEntity
import app.mapping.ContentMappers
import app.model.Rating
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedRatingFlow(
    private val upstream: Flow<RatingEntity?>
) : Flow<Rating?> {

    override suspend fun collect(collector: FlowCollector<Rating?>) {
        // Each collect starts a fresh upstream collection through a new wrapping collector.
        upstream.collect(MappedRatingCollector(collector))
    }

    private class MappedRatingCollector(
        private val collector: FlowCollector<Rating?>
    ) : FlowCollector<RatingEntity?> {

        // A missing stored rating is passed on as null.
        override suspend fun emit(value: RatingEntity?) {
            // Conversion runs once per value and keeps the upstream order.
            val mapped = value?.let { ContentMappers.ratingEntityToRatingMapper(it) }
            collector.emit(mapped)
        }

    }
}
