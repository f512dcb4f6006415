/*
 * Holds the balances read from a response's required "balances" key.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fails when the "balances" key is missing or null.
 */
@JsonClass(generateAdapter = true)
data class BalanceCollectionResultDto(
    @Json(name = "balances") val balances: List<BalanceDto>,
)
