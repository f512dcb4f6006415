package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The ids of the releases in a list, in list order. */
@JsonClass(generateAdapter = true)
data class ReleasesIdCollectionResultDto(
    @Json(name = "releases") val ids: List<IdDto>,
)
