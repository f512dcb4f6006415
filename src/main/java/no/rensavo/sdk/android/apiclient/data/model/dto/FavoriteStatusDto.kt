package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Whether the user has favourited an entity.
 */
@JsonClass(generateAdapter = true)
data class FavoriteStatusDto(
    @Json(name = "entity_id") val entityId: String,
    @Json(name = "entity_type") val entityType: String,
    @Json(name = "favorited") val favorited: Boolean
)
