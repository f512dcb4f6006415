/*
 * Holds a progress change: a required changed timestamp plus four optional position fields, each
 * mapped by @Json to a snake_case JSON key.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.dto.LocalDateTimeDto

@JsonClass(generateAdapter = true)
data class `ProgressUpdateDto`(
    @Json(name = "changed")
    val changed: LocalDateTimeDto,
    @Json(name = "position_type")
    val positionType: String?,
    @Json(name = "stop_position")
    val stopPosition: Int?,
    @Json(name = "reader_position_selector")
    val positionSelector: String?,
    @Json(name = "reader_position_ratio")
    val positionRatio: Float?,
)
