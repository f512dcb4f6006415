/*
 * Holds the list under the JSON key "progresses"; @JsonClass(generateAdapter = true) makes Moshi
 * use ProgressCollectionResultDtoJsonAdapter.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class ProgressCollectionResultDto(
  @Json(
      name = "progresses"
  )
  val progresses: List<ProgressDto>
)
