/*
 * Response body holding a required list of release groups under the key groups.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ReleaseGroupsCollectionResultDto(
  @Json(name = "groups")
  public val groups: List<ReleaseGroupDto>,
)
