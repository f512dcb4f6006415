/*
 * Holds one named feature for a user: whether it is enabled, plus its properties kept as an
 * optional String that defaults to null.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import no.rensavo.data.common.api.typeadapters.JsonString

@JsonClass(generateAdapter = true)
data class UserFeatureDto(
  @Json(name = "name")
  val name: String,
  @Json(name = "enabled")
  val enabled: Boolean,
  @JsonString @Json(name = "properties")
  val rawProperties: String? = null,
)
