package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A balance: an amount in a currency unit such as "XCR". */
@JsonClass(generateAdapter = true)
data class BalanceDto(
    @Json(name = "amount") val amount: Int,
    @Json(name = "unit") val unit: String,
)
