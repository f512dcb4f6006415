package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A phone number sent to log in or to get a verification code. */
@JsonClass(generateAdapter = true)
data class MsisdnDto(
    @Json(name = "msisdn") val msisdn: String,
)
