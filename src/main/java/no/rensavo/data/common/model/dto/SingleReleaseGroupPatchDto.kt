package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The release group as a patch answer returns it. */
@JsonClass(generateAdapter = true)
data class SingleReleaseGroupPatchDto(
    @Json(name = "group") val group: ReleaseGroupPatchDto,
)
