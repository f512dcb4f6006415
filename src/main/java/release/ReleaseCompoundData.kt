/*
 * Bundles releases grouped by actor, a series and that series' releases, and any part may be null.
 */
package release

import app.model.Actor
import no.rensavo.data.common.model.dto.ReleaseDto
import no.rensavo.data.common.model.dto.SeriesDto

data class ReleaseCompoundData(
    val actorData: List<Pair<Actor, List<ReleaseDto>>>?,
    val series: SeriesDto?,
    val seriesReleases: List<ReleaseDto>?
)
