/*
 * User identity record where userId and masterUserId are required and all other fields may be
 * null.
 */
package app.model

data class UserProfile(
    val userId: String,
    val masterUserId: String,
    val firstName: String?,
    val lastName: String?,
    val username: String?,
    val profileType: ProfileType?,
    val avatar: Avatar?,
    val email: Email?,
    val msisdn: Msisdn?,
)
