/*
 * Data holder for a JSON object carrying a list of users under "users".
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsersCollectionResultDto(
    @Json(name = "users")
    val users: List<UserDto>
)
