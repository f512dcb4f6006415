/*
 * Function object that returns the release list from a collection result, for use wherever a
 * mapping function is expected.
 */
package app.release2

import no.rensavo.data.common.model.dto.ReleaseDto
import no.rensavo.data.common.model.dto.ReleasesCollectionResultDto

object ReleasesResultExtractor : (ReleasesCollectionResultDto) -> List<ReleaseDto> {
    override fun invoke(dto: ReleasesCollectionResultDto) = dto.releases
}
