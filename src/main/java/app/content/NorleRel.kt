package app.content

/**
 * Immutable id and name pair; data class equality compares both fields.
 */
data class NorleRel(
  val id: String,
  val name: String
)
