/*
 * Holds one ReleaseGroupDto from the JSON key "group"; SingleReleaseGroupResultDtoJsonAdapter
 * reads and writes it.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SingleReleaseGroupResultDto(
    @Json(name = "group")
    val group: ReleaseGroupDto,
)
