package app.content

/**
 * Immutable user record in which only id and msisdn are non-null; the other profile fields may be
 * null.
 */
data class AuthorizedUser(
  val id: String,
  val firstName: String?,
  val lastName: String?,
  val userName: String?,
  val msisdn: String,
  val email: String?,
  val facebookId: String?,
  val privateProfile: Boolean?
)
