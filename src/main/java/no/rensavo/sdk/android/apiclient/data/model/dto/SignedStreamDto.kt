/*
 * A stream record in which id, url and duration are required and type, source and context may be
 * null; context is read through a JsonString-qualified adapter.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonClass
import no.rensavo.sdk.android.apiclient.data.common.api.typeadapters.JsonString

@JsonClass(generateAdapter = true)
internal data class SignedStreamDto(
    val id: String,
    val type: String?,
    val url: String,
    val duration: Int,
    val source: StreamSourceDto?,
    @JsonString val context: String?,
)
