/*
 * Moshi model carrying an optional offset timestamp, read from the JSON key expiry_date.
 */
package no.rensavo.data.common.model.db

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class OfflineAccessProperties(@Json(name = "expiry_date") val expiryDate: OffsetDateTime?)
