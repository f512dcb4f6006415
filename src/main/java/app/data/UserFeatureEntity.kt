/*
 * A named feature with an enabled flag, an optional user and raw property text.
 */
package app.data

data class UserFeatureEntity(
    val referenceId: Long,
    val userId: String?,
    val name: String,
    val enabled: Boolean,
    val rawProperties: String?
)
