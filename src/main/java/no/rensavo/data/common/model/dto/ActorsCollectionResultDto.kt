/*
 * The JSON object whose "artists" key holds the required list of actors.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import no.rensavo.sdk.android.apiclient.data.model.dto.ActorDto

@JsonClass(generateAdapter = true)
data class ActorsCollectionResultDto(
    @Json(name = "artists") val actors: List<ActorDto>,
)
