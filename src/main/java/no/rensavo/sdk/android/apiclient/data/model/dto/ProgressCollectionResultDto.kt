package no.rensavo.sdk.android.apiclient.data.model.dto

import moshi.Json
import moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
/**
 * Wraps the progresses array; the key is required and must not be null, though it may be empty.
 */
data class ProgressCollectionResultDto(
  @Json(
      name = "progresses"
  )
  val progresses: List<ProgressDto>
)
