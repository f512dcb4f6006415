package app.model

/**
 * Places a release link can be shared to.
 */
enum class ShareTarget {
    MESSENGER,
    WHATSAPP,
    INSTAGRAM,
    FACEBOOK,
    SMS,
    COPY
}
