/*
 * Describes a named feature with an enabled state for one entity. entity_id, entity_type, name and
 * enabled must all be present in the JSON, while "properties" may be absent, in which case
 * rawProperties stays null.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import no.rensavo.data.common.api.typeadapters.JsonString

@JsonClass(generateAdapter = true)
public data class FeatureDto(
  @Json(name = "entity_id")
  public val entityId: String,
  @Json(name = "entity_type")
  public val entityType: String,
  @Json(name = "properties")
  @JsonString
  public val rawProperties: String? = null,
  @Json(name = "name")
  public val name: String,
  @Json(name = "enabled")
  public val enabled: Boolean
)
