package api

import app.model.Font
import app.model.LineInterval
import app.model.Palette
import app.reader.theme2.ReaderThemeDispatcher
import app.session2.UserIdFlowFactory
import flow.FlowUtils

/**
 * Every operation reads the current font family first, so each dispatcher call carries it.
 */
internal class ReaderThemeInteractor(
    private val theme: ReaderThemeDispatcher,
    private val preferencesStore: UserIdFlowFactory
) {

    suspend fun applyFont(font: Font) {
        val activeFontFamily = getActiveFontFamily()
        theme.postRelease(fontFamily = activeFontFamily, font = font)
    }

    suspend fun applyLineInterval(lineInterval: LineInterval) {
        val activeFontFamily = getActiveFontFamily()
        theme.postBookmark(fontFamily = activeFontFamily, lineLength = lineInterval)
    }

    suspend fun applyPalette(palette: Palette) {
        val activeFontFamily = getActiveFontFamily()
        theme.patchReleaseGroup(fontFamily = activeFontFamily, palette = palette)
    }

    suspend fun decreaseFontSize() {
        val activeFontFamily = getActiveFontFamily()
        // Uses the same 0.1 step as increaseFontSize; only the dispatcher call differs.
        theme.patchRating(fontSizeStep = 0.1, fontFamily = activeFontFamily)
    }

    /**
     * The first value of userIdFlow is taken as the font family.
     */
    suspend fun getActiveFontFamily(): String {
        return FlowUtils.first(preferencesStore.userIdFlow)
    }

    suspend fun increaseFontSize() {
        val activeFontFamily = getActiveFontFamily()
        theme.postRating(fontSizeStep = 0.1, fontFamily = activeFontFamily)
    }

}
