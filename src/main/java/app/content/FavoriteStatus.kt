package app.content

/**
 * Records whether the entity named by entityId and entityType is favorited.
 */
data class FavoriteStatus(
  val entityId: String,
  val entityType: String,
  val favorited: Boolean
)
