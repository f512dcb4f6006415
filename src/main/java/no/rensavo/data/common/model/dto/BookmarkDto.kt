package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Bookmark DTO.
 */
@JsonClass(generateAdapter = true)
data class BookmarkDto(
    @Json(name = "id") val id: String,

    @Json(name = "entity_type") val entityType: String,

    @Json(name = "entity_id") val entityId: String,

    @Json(name = "note") val note: String?,

    @Json(name = "added") val added: OffsetDateTime?,

    @Json(name = "position_type") val positionType: String?,

    @Json(name = "position") val position: Int?,

    @Json(name = "reader_position_selector") val readerPositionSelector: String?,

    @Json(name = "reader_position_ratio") val readerPositionRatio: Float?,
)
