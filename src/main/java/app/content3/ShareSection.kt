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
    COPY;

    companion object {
        /** Instagram and Facebook get the release as a story: ShareReleaseCoroutine names them so. */
        val INSTAGRAM_STORY = INSTAGRAM
        val FACEBOOK_STORY = FACEBOOK
    }
}
