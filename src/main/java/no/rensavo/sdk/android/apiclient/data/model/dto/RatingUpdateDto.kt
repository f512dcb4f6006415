/*
 * Holds an integer rating value and an optional note, keyed value and note.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingUpdateDto(@Json(name = "value") val value: Int, @Json(name = "note") val note: String?)
