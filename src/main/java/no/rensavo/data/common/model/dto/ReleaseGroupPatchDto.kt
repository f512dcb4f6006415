/*
 * Request body with a required list of release entries and an optional name that defaults to null.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ReleaseGroupPatchDto(
  @Json(name = "releases")
  public val releases: List<ReleaseEntryDto>,
  @Json(name = "name")
  public val name: String? = null,
)
