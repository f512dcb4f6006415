/*
 * Builds a price row for the given release from a price DTO's currency and amount.
 */
package app.mapping

import app.data.PriceEntity
import no.rensavo.data.common.model.dto.PriceDto

object PriceMapper : (PriceDto, String) -> PriceEntity {
    override fun invoke(dto: PriceDto, releaseId: String): PriceEntity {
        return PriceEntity(
            releaseId,
            dto.currency,
            dto.price
        )
    }
}
