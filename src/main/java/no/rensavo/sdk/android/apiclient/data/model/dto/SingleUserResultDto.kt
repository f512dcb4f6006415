package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wraps a single UserDto under "user"; the key must be present and non-null.
 */
@JsonClass(generateAdapter = true)
internal data class SingleUserResultDto(
    @Json(name = "user")
    val user: UserDto
)
