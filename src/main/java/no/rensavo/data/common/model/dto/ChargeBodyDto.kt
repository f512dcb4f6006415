package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds five required properties mapped to snake_case JSON keys; since none has a default, every
 * key must appear for decoding to succeed.
 */
@JsonClass(generateAdapter = true)
public data class ChargeBodyDto(
  @Json(name = "reason")
  public val reason: String,
  @Json(name = "entity_type")
  public val entityType: String,
  @Json(name = "entity_id")
  public val entityId: String,
  @Json(name = "payment_type")
  public val paymentType: Int,
  @Json(name = "source")
  public val source: String
)
