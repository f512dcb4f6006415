package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A collection of [ChangeDto]s.
 */
@JsonClass(generateAdapter = true)
data class ChangeCollectionResultDto(
    @Json(name = "changes") val changes: List<ChangeDto>,
)
