package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * banners is null, not an empty list, when the key is absent or null.
 */
@JsonClass(generateAdapter = true)
data class NorleRelDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "banners")
    val banners: List<BannerDto>?
)
