/*
 * A wrapper whose one required NorleRelDto is stored under the JSON key "group".
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleNorleRelResultDto(
    @Json(name = "group") val group: NorleRelDto,
)
