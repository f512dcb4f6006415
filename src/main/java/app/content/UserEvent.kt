package app.content

import java.time.LocalDateTime

/**
 * Event record with a required target EventActor, an optional source, and a created time without
 * zone.
 */
data class UserEvent(
  val id: String,
  val title: String?,
  val created: LocalDateTime?,
  val actionId: String,
  val target: EventActor,
  val source: EventActor?
)
