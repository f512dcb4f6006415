/*
 * Immutable report fields. Only entityId and userId are required, entityType defaults to
 * "release", and the rest default to null.
 */
package app.report2

data class ReportMetadata(
    val entityType: String = "release",
    val entityId: String,
    val absoluteOffset: Int? = null,
    val totalDuration: Int? = null,
    val userId: String,
    val deviceId: String? = null,
    val shop: String? = null,
    val preview: Boolean? = null,
    val context: String?= null
)
