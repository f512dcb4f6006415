/*
 * Holds one progress record for an entity, identified by entity_id and entity_type, with its
 * change time and optional position fields.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * The last four fields are nullable and may be absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class ProgressDto(
	@Json(name = "id")
	val id: String,
	@Json(name = "entity_id")
	val entityId: String,
	@Json(name = "entity_type")
	val entityType: String,
	@Json(name = "changed")
	val changed: LocalDateTime,
	@Json(name = "stop_position")
	val stopPosition: Int?,
	@Json(name = "position_type")
	val positionType: String?,
	@Json(name = "reader_position_selector")
	val positionSelector: String?,
	@Json(name = "reader_position_ratio")
	val positionRatio: Float?,
)
