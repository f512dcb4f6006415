package app.reader.theme2

/**
 * Which reader theme handler serves a user: a signed-in user (settings in the database) or a
 * guest (settings in memory only).
 */
enum class UserType {
    USER,
    GUEST,
}
