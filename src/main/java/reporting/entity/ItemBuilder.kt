package reporting.entity

/**
 * A queued report as a row of the report dispatcher's `report` table: the report's fields, flat,
 * under the id it is dispatched with.
 */
data class ItemBuilder(
    val reportId: String,
    val action: String,
    val version: Int,
    val time: Long,
    val userId: String,
    val deviceId: String?,
    val offline: Boolean,
    val speed: Float?,
    val entityType: String,
    val entityId: String,
    val startPosition: Int?,
    val stopPosition: Int?,
    val totalLen: Int?,
    val sentTime: Long,
    val shop: String?,
    val preview: Boolean?,
    val readerPositionRatio: Float?,
    val readerPositionSelector: String?,
    val timeConsumed: Int?,
    val context: String?,
)
