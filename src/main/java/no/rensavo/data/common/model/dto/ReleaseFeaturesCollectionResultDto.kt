package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The features of a release; the list may be absent. */
@JsonClass(generateAdapter = true)
data class ReleaseFeaturesCollectionResultDto(
    @Json(name = "features") val features: List<FeatureDto>?,
)
