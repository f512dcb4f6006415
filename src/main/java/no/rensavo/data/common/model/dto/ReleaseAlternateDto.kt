package no.rensavo.data.common.model.dto

import ze.q_2
import ze.v_2

/**
 * Both id and type are required and must not be null.
 */
@v_2(generateAdapter = true)
data class ReleaseAlternateDto(
    @q_2(name = "id") val id: String,
    @q_2(name = "type") val type: String,
)
