/*
 * Maps a collection rating result's ratings into a list of ratings, any of which may be null.
 */
package rating

import app.mapping.ContentMappers
import app.model.Rating
import app.util3.PairFactory
import no.rensavo.data.common.model.dto.CollectionRatingResultDto

object CollectionRatingMapper : (CollectionRatingResultDto) -> List<Rating?> {
    override fun invoke(dto: CollectionRatingResultDto): List<Rating?> {
        // The wrapped mapper is applied to dto.ratings alone.
        return PairFactory.wrap(
            ContentMappers.ratingListMapper,
            ContentMappers.ratingListMapper
        )(
            dto.ratings
        )
    }

}
