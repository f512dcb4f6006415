package app.content

/**
 * Immutable id and name pair; data class equality compares both fields.
 */
data class Metric(
  val id: String,
  val name: String
)
