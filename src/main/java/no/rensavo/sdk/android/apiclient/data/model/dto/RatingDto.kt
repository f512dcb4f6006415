/*
 * Holds a rating with its own id, the rated entity's id and type, an integer value and an optional
 * note, each mapped to a snake_case JSON key.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class `RatingDto`(
    @Json(name = "id")
    val id: String,
    @Json(name = "entity_id")
    val entityId: String,
    @Json(name = "entity_type")
    val entityType: String,
    @Json(name = "value")
    val value: Int,
    @Json(name = "note")
    val note: String?,
)
