/*
 * Defines the reader settings contract: a flow of the current theme, plus suspend setters that
 * change one preference each.
 */
package app.reader.theme2

import app.model.LineInterval
import app.model.Palette
import app.model.ReaderFont
import app.model.ReaderTheme
import kotlinx.coroutines.flow.Flow

interface ReaderSettingsStore {
    fun observeSettings(): Flow<ReaderTheme>
    /**
     * The delta is relative: UserReaderThemeHandler subtracts it from the stored value and keeps
     * the result at 0.5 or more.
     */
    suspend fun setLineSpacing(delta: Double)
    suspend fun setTheme(palette: Palette)
    suspend fun setFontFamily(font: ReaderFont)
    suspend fun setTextScale(delta: Double)
    suspend fun setAlignment(lineInterval: LineInterval)
}
