/*
 * Request body holding one required msisdn string under the key "msisdn".
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class UserCreateDto(
    @Json(name = "msisdn")
    val msisdn: String
)
