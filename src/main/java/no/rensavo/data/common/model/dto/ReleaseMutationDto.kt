/*
 * Holds an optional favourite flag; an absent key and a null value both leave it null.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ReleaseMutationDto(
  @Json(name = "favourite")
  public val favorite: Boolean?,
)
