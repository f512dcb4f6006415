/*
 * Action report for an entity and user, with sent and event times as Long values and version 3
 * unless another is given.
 */
package app.content

/**
 * Defaulted parameters come before required nullable ones such as deviceId, shop and context, so
 * skipping a default needs named arguments.
 */
data class Report(
    val action: String,
    val entityId: String,
    val entityType: String,
    val offline: Boolean,
    val sentTime: Long,
    val time: Long,
    val userId: String,
    val version: Int = 3,
    val deviceId: String?,
    val preview: Boolean?,
    val readerPositionRatio: Float? = null,
    val readerPositionSelector: String? = null,
    val shop: String?,
    val speed: Float? = null,
    val startPosition: Int? = null,
    val stopPosition: Int? = null,
    val totalLen: Int? = null,
    val timeConsumed: Int? = null,
    val context: String?
)
