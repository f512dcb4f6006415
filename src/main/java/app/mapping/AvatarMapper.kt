/*
 * Builds an Avatar from a DTO's id and its images run through filterWidthKeys; null images stay
 * null.
 */
package app.mapping

import app.model.Avatar
import no.rensavo.data.common.model.dto.AvatarDto

object AvatarMapper : (AvatarDto) -> Avatar {
    override fun invoke(dto: AvatarDto): Avatar {
        return Avatar(dto.id, dto.images?.let { images ->
            ContentMappers.imageDimensionsParser.filterWidthKeys(images)
        })
    }
}
