/*
 * Holds a rating's entity id, entity type and integer value, all required, plus an optional note;
 * it is internal, so only this module can use it.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class `RatingCreateDto`(
    @Json(name = "entity_id")
    val entityId: String,
    @Json(name = "entity_type")
    val entityType: String,
    @Json(name = "value")
    val value: Int,
    @Json(name = "note")
    val note: String?,
)
