/*
 * Request body holding a user id, an MSISDN or both, each optional. Building it with neither set
 * only logs a debug message, and the object is still created.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import logging.logDebug

@JsonClass(generateAdapter = true)
class VerificationCodeRequestDto(
    @Json(name = "user_id")
    val userId: String? = null,
    @Json(name = "msisdn")
    val msisdn: String? = null,
) {
    init {
        if (userId == null && msisdn == null) {
            logDebug { "Either userId or msisdn must not be null" }
        }
    }
}
