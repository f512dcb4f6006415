/*
 * A wrapper for an optional actor bio under the "bio" key; the bio is null when the key is absent
 * or null.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SingleActorBioResultDto(
    @Json(name = "bio") val bio: ActorBioDto?,
)
