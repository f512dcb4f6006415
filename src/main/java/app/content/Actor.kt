/*
 * Immutable actor record with an id, a name and a sortName that may be null.
 */
package app.content

data class Actor(
  val id: String,
  val name: String,
  val sortName: String?
)
