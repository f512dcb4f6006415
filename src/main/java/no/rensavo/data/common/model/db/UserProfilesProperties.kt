/*
 * Moshi model with two optional counts, current and maximum account users, read from snake_case
 * JSON keys.
 */
package no.rensavo.data.common.model.db

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfilesProperties(
    @Json(name = "account_users") val accountUsers: Int?,
    @Json(name = "max_account_users") val maxAccountUsers: Int?,
)
