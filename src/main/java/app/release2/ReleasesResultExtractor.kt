package app.release2

import app.data.ReleaseEntity
import no.rensavo.data.common.model.dto.ReleasesCollectionResultDto

/**
 * Returns the release list of a collection result, which may be null.
 */
object ReleasesResultExtractor : (ReleasesCollectionResultDto) -> List<ReleaseEntity>? {
    override fun invoke(dto: ReleasesCollectionResultDto) = dto.releases
}
