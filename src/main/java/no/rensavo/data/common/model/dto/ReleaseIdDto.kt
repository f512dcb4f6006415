/*
 * Carries a single required release id, read from the JSON key release_id.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ReleaseIdDto(
  @Json(name = "release_id")
  public val releaseId: String,
)
