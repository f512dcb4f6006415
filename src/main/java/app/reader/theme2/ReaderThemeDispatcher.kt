/*
 * Implements UserActionsRemoteApi by forwarding each call to a ReaderSettingsStore picked from the
 * handlers map by user type. Each method maps to one store method. Palette goes to setTheme, font
 * to setFontFamily and line interval to setAlignment. The rating values go to setLineSpacing or
 * setTextScale as deltas.
 */
package app.reader.theme2

import api.UserActionsRemoteApi
import app.model.Font
import app.model.LineInterval
import app.model.Palette
import app.model.ReaderTheme
import app.reader.theme.ThemeHandlers
import kotlinx.coroutines.flow.Flow

// A null user id means a guest; every call goes to the handler for that user type.
class ReaderThemeDispatcher(
    handlers: ThemeHandlers,
) : UserActionsRemoteApi {

    /**
     * This map is keyed by UserType. getValue throws NoSuchElementException when the chosen type
     * has no entry, so both USER and GUEST must be present.
     */
    private val handlers: Map<UserType, ReaderSettingsStore> = handlers

    override fun getReleaseFlow(userId: String?): Flow<ReaderTheme> {
        val key = if (userId != null) {
            UserType.USER
        } else {
            UserType.GUEST
        }

        // Only the null check picks the store, and the store never receives the user id itself.
        return handlers.getValue(key).observeSettings()
    }

    override suspend fun patchReleaseGroup(userId: String?, palette: Palette) {
        handlers.getValue(
            if (userId != null) {
                UserType.USER
            } else {
                UserType.GUEST
            },
        ).setTheme(palette)
    }

    override suspend fun postRelease(userId: String?, font: Font) {
        handlers.getValue(
            if (userId != null) {
                UserType.USER
            } else {
                UserType.GUEST
            },
        ).setFontFamily(font)
    }

    /**
     * rating is passed on as a delta. The guest store subtracts it from the text scale.
     */
    override suspend fun patchRating(rating: Double, userId: String?) {
        handlers.getValue(
            if (userId != null) {
                UserType.USER
            } else {
                UserType.GUEST
            },
        ).setLineSpacing(rating)
    }

    override suspend fun postRating(rating: Double, userId: String?) {
        handlers.getValue(
            if (userId != null) {
                UserType.USER
            } else {
                UserType.GUEST
            },
        ).setTextScale(rating)
    }

    override suspend fun postBookmark(userId: String?, lineInterval: LineInterval) {
        handlers.getValue(
            if (userId != null) {
                UserType.USER
            } else {
                UserType.GUEST
            },
        ).setAlignment(lineInterval)
    }
}
