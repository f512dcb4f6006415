/*
 * Holds one report record sent as JSON, with snake_case keys mapped onto camelCase properties.
 * Non-null properties must be present in incoming JSON, while nullable ones may be missing or
 * null.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import no.rensavo.sdk.android.apiclient.data.common.api.typeadapters.JsonString

/**
 * The context field carries the JsonString qualifier, so Moshi serialises it with a separate
 * qualified adapter instead of the plain String adapter.
 */
@JsonClass(generateAdapter = true)
data class ReportDto(
    @Json(name = "action") val action: String,
    @Json(name = "version") val version: Int,
    @Json(name = "time") val time: Long,
    @Json(name = "user_id") val userId: String,
    @Json(name = "device_id") val deviceId: String?,
    @Json(name = "offline") val offline: Boolean,
    @Json(name = "entity_type") val entityType: String,
    @Json(name = "entity_id") val entityId: String,
    @Json(name = "speed") val speed: Float?,
    @Json(name = "start_position") val startPosition: Int?,
    @Json(name = "stop_position") val stopPosition: Int?,
    @Json(name = "total_len") val totalLen: Int?,
    @Json(name = "time_consumed") val timeConsumed: Int?,
    @Json(name = "reader_position_selector") val readerPositionSelector: String?,
    @Json(name = "reader_position_ratio") val readerPositionRatio: Float?,
    @Json(name = "sent_time") val sentTime: Long,
    @Json(name = "shop") val shop: String?,
    @Json(name = "preview") val preview: Boolean?,
    @JsonString @Json(name = "context") val context: String?
)
