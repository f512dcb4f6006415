package app.content3

/**
 * Share buttons the share sheet shows, in display order.
 */
enum class ShareSection {
    MESSENGER,
    WHATSAPP,
    INSTAGRAM,
    FACEBOOK,
    SMS,
    COPY,
    INSTAGRAM_STORY,
    FACEBOOK_STORY
}
