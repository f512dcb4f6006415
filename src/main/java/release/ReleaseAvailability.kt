/*
 * A release's state: Unknown, Unavailable, or Available, which carries its ReleaseDto.
 */
package release

import no.rensavo.data.common.model.dto.ReleaseDto

sealed interface ReleaseAvailability {
    object Unknown : ReleaseAvailability
    object Unavailable : ReleaseAvailability
    data class Available(val release: ReleaseDto) : ReleaseAvailability
}
