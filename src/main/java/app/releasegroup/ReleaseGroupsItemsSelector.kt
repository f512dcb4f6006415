/*
 * Pulls the list of release groups out of a collection result, usable wherever a plain function is
 * expected.
 */
package app.releasegroup

import no.rensavo.data.common.model.dto.ReleaseGroupDto
import no.rensavo.data.common.model.dto.ReleaseGroupsCollectionResultDto

object ReleaseGroupsItemsSelector : (ReleaseGroupsCollectionResultDto) -> List<ReleaseGroupDto> {
    override fun invoke(value: ReleaseGroupsCollectionResultDto): List<ReleaseGroupDto> {
        return value.groups
    }
}
