/*
 * A wrapper whose single required field holds the signed stream under the "stream" key.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SignedStreamResultDto(
    val stream: SignedStreamDto,
)
