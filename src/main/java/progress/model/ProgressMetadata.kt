/*
 * Immutable value holding an entity's type, id and user, with an optional absolute position.
 */
package progress.model

data class ProgressMetadata(
    val entityType: String,
    val entityId: String,
    val absolutePosition: Int?,
    val userId: String
)
