package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One section of a layout: the banner group it shows, its display style and the optional link of
 * its "see all" action.
 */
@JsonClass(generateAdapter = true)
data class LayoutSectionDto(
    @Json(name = "banner_group_id") val norleRelId: String,
    @Json(name = "style") val style: String?,
    @Json(name = "link_type") val linkType: String?,
    @Json(name = "link_value") val linkValue: String?,
)
