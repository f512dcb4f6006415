package app.user

/**
 * Every field defaults to null, so a caller can build an instance by naming only the fields it
 * sets.
 */
data class AuthorizedUserPatchData(
  val firstName: String? = null,
  val lastName: String? = null,
  val userName: String? = null,
  val email: String? = null,
  val facebookAccessToken: String? = null,
  val privateProfile: Boolean? = null
)
