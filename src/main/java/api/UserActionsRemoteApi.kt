package api

import app.model.LineInterval
import app.model.Palette
import app.model.ReaderFont
import app.model.ReaderTheme
import kotlinx.coroutines.flow.Flow

/**
 * The Kotlin form of UserActionsRemoteApi.java: the reader theme operations per user id that
 * ReaderThemeDispatcher serves, as suspend functions its overrides can match.
 */
interface UserActionsRemoteApi {
    fun getReleaseFlow(userId: String?): Flow<ReaderTheme>

    suspend fun postRelease(userId: String?, font: ReaderFont)

    suspend fun postBookmark(userId: String?, lineInterval: LineInterval)

    suspend fun patchReleaseGroup(userId: String?, palette: Palette)

    suspend fun postRating(rating: Double, userId: String?)

    suspend fun patchRating(rating: Double, userId: String?)
}
