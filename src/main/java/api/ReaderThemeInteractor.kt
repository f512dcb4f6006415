/*
 * Applies reader theme settings: every apply and font-size method first awaits
 * getActiveFontFamily, which reads preferencesStore.userIdFlow(), then hands that value as userId
 * to one ReaderThemeDispatcher call along with its argument.
 */
package api

import app.model.Font
import app.model.LineInterval
import app.model.Palette
import app.reader.theme2.ReaderThemeDispatcher
import app.session2.UserIdFlowFactory
import flow.FlowUtils

class ReaderThemeInteractor(
    val theme: ReaderThemeDispatcher,
    val preferencesStore: UserIdFlowFactory
) {

    suspend fun applyFont(font: Font) {
        val activeFontFamily = getActiveFontFamily()
        theme.postRelease(userId = activeFontFamily, font = font)
    }

    suspend fun applyLineInterval(lineInterval: LineInterval) {
        val activeFontFamily = getActiveFontFamily()
        theme.postBookmark(userId = activeFontFamily, lineInterval = lineInterval)
    }

    suspend fun applyPalette(palette: Palette) {
        val activeFontFamily = getActiveFontFamily()
        theme.patchReleaseGroup(userId = activeFontFamily, palette = palette)
    }

    suspend fun decreaseFontSize() {
        val activeFontFamily = getActiveFontFamily()
        theme.patchRating(rating = 0.1, userId = activeFontFamily)
    }

    /**
     * Takes the value FlowUtils.first returns for the user id flow; if it is null, callers still
     * pass null on as userId.
     */
    suspend fun getActiveFontFamily(): String? {
        return FlowUtils.first(preferencesStore.userIdFlow())
    }

    suspend fun increaseFontSize() {
        val activeFontFamily = getActiveFontFamily()
        theme.postRating(rating = 0.1, userId = activeFontFamily)
    }

}
