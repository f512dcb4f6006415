package app.share

import app.model.ShareResource

/**
 * What the share screen shares for a release: the story sticker with its background, and the text
 * message.
 */
interface ShareRepository {
    suspend fun getStickerData(releaseId: String): ShareResource?

    suspend fun getTextToShare(releaseId: String): String
}
