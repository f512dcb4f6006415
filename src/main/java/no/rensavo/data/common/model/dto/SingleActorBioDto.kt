package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import no.rensavo.sdk.android.apiclient.data.model.dto.ActorBioDto

/** The bio of one actor. */
@JsonClass(generateAdapter = true)
data class SingleActorBioDto(
    @Json(name = "bio") val bio: ActorBioDto,
)
