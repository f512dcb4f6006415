/*
 * Holds one PartnerLoginContextDto from the JSON key "context";
 * SinglePartnerLoginContextResultDtoJsonAdapter converts it.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SinglePartnerLoginContextResultDto(
    @Json(name = "context")
    val context: PartnerLoginContextDto,
)
