/*
 * Holds one ProgressDto from the JSON key "progress"; SingleProgressResultDtoJsonAdapter reads and
 * writes it.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SingleProgressResultDto(
    @Json(name = "progress")
    val progress: ProgressDto,
)
