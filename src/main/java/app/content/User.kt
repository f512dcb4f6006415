package app.content

/**
 * A user's public profile names; each may be missing.
 */
data class User(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val userName: String?
)
