package app.content

/**
 * Playlist record with an Int trackCount, a Long duration and url as its only nullable field.
 */
data class Playlist(
  val id: String,
  val title: String,
  val description: String,
  val permission: String,
  val trackCount: Int,
  val duration: Long,
  val url: String?
)
