/*
 * Response body holding a required list of alternate releases under the key releases.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ReleasesAlternateCollectionResultDto(
  @Json(name = "releases")
  public val releases: List<ReleaseAlternateDto>,
)
