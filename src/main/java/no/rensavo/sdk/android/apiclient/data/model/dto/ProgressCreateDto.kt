/*
 * Describes a position within an entity in JSON: a required entity type, entity id and change
 * time, plus an optional position type, stop position, selector and ratio. positionSelector and
 * positionRatio map to the reader_position_* keys. Moshi uses ProgressCreateDtoJsonAdapter for
 * this class.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import app.dto.LocalDateTimeDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class ProgressCreateDto(
  @Json(
      name = "entity_type"
  )
  val entityType: String,
  @Json(
      name = "entity_id"
  )
  val entityId: String,
  @Json(
      name = "changed"
  )
  val changed: LocalDateTimeDto,
  @Json(
      name = "position_type"
  )
  val positionType: String?,
  @Json(
      name = "stop_position"
  )
  val stopPosition: Int?,
  @Json(
      name = "reader_position_selector"
  )
  val positionSelector: String?,
  @Json(
      name = "reader_position_ratio"
  )
  val positionRatio: Float?
)
