/*
 * A wrapper that holds the single required authorized user found under the "user" key.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SingleAuthorizedUserResultDto(
    @Json(name = "user") val user: AuthorizedUserDto,
)
