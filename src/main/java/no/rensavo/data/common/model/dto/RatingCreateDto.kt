/*
 * Carries a new rating for an entity, with its type, an integer value and an optional note, but no
 * id.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingCreateDto(
	@Json(name = "entity_id")
	val entityId: String,
	@Json(name = "entity_type")
	val entityType: String,
	@Json(name = "value")
	val value: Int,
	@Json(name = "note")
	val note: String?,
)
