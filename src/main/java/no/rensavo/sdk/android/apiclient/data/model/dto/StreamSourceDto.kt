/*
 * Holds a required type string and an optional offset number.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class StreamSourceDto(
    val type: String,
    val offset: Int?
)
