/*
 * Returns the releases property of a collection result, with no filtering or mapping.
 */
package app.release2

import no.rensavo.data.common.model.dto.ReleaseDto
import no.rensavo.data.common.model.dto.ReleasesCollectionResultDto

internal object ReleasesCollectionExtractor : Function1<ReleasesCollectionResultDto, List<ReleaseDto>> {
    override operator fun invoke(releasesCollection: ReleasesCollectionResultDto): List<ReleaseDto> = releasesCollection.releases
}
