/*
 * Holds one BannerDto read from the JSON key "banner"; Moshi reads and writes it with
 * SingleBannerResultDtoJsonAdapter.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SingleBannerResultDto(
    @Json(name = "banner")
    val banner: BannerDto,
)
