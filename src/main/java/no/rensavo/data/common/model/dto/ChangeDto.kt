package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A single change in a [ChangeCollectionResultDto].
 */
@JsonClass(generateAdapter = true)
data class ChangeDto(
    @Json(name = "id") val id: Long,

    @Json(name = "method") val method: String,

    @Json(name = "body") val body: Map<String, Any>,
)
