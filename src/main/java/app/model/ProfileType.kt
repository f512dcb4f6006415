package app.model

/**
 * Kind of user profile.
 */
enum class ProfileType {
    STANDARD,
    KID,
    OWNER
}
