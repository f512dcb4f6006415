/*
 * Actor biography holding three optional strings under the same JSON keys; Moshi codegen builds
 * its adapter.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActorBioDto(
    @Json(name = "summary")
    val summary: String?,
    @Json(name = "content")
    val content: String?,
    @Json(name = "url")
    val url: String?
)
