/*
 * Describes a banner read from JSON: id and link must be present and non-null, while subtitle,
 * title and the string-keyed image map may be null.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.dto.BannerLinkDto

@JsonClass(generateAdapter = true)
data class BannerDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "subtitle")
    val subtitle: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "link")
    val link: BannerLinkDto,
    @Json(name = "image")
    val image: Map<String, String>?
)
