/*
 * Profile of one user: optional names, username, avatar and contact fields, with a required
 * profile type and masterUserId.
 */
package app.data

data class UserProfileEntity(
    val referenceId: Long,
    val userId: String,
    val firstName: String?,
    val lastName: String?,
    val username: String?,
    val profileType: String,
    val masterUserId: String,
    val avatarId: String?,
    val email: String?,
    val msisdn: String?
)
