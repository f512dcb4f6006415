package app.content

/**
 * Banner record whose id, entityId and entityType are required, while subtitle and title may be
 * null.
 */
data class Banner(
  val id: String,
  val entityId: String,
  val entityType: String,
  val subtitle: String?,
  val title: String?
)
