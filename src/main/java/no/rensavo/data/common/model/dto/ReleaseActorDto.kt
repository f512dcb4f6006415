package no.rensavo.data.common.model.dto

import ze.q_2
import ze.v_2

/**
 * Only sortName may be absent or null; id, name and role are required.
 */
@v_2(generateAdapter = true)
data class ReleaseActorDto(
    @q_2(name = "id") val id: String,
    @q_2(name = "name") val name: String,
    @q_2(name = "sort_name") val sortName: String?,
    @q_2(name = "role") val role: String,
)
