/*
 * Moshi-generated JSON model naming a linked entity by its entity_id and entity_type.
 */
package app.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerLinkDto(
    @Json(name = "entity_id")
    val entityId: String,
    @Json(name = "entity_type")
    val entityType: String,
)
