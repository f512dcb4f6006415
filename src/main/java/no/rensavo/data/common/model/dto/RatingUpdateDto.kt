package no.rensavo.data.common.model.dto

import ze.q_2
import ze.v_2

/**
 * value is required, while note may be absent or null.
 */
@v_2(generateAdapter = true)
data class RatingUpdateDto(
    @q_2(name = "value") val value: Int,
    @q_2(name = "note") val note: String?,
)
