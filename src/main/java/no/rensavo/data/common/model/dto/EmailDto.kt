/*
 * Email credential payload whose email travels under the JSON key "credential"; type falls back to
 * 6 when absent.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class EmailDto(
  @Json(name = "credential")
  public val email: String,
  @Json(name = "type")
  public val type: Int = 6
)
