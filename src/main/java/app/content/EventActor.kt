package app.content

/**
 * Immutable pair of an entityId and an entityType, both non-null strings.
 */
data class EventActor(
  val entityId: String,
  val entityType: String
)
