/*
 * Holds a guest's reader theme only in memory, starting from a copy of ThemeColors.defaultTheme
 * and published through a MutableStateFlow. Each setter builds a changed copy of the current theme
 * and stores it through updateTheme, so collectors of observeSettings see each new value.
 */
package app.reader.theme2

import api.ThemeColors
import app.model.Font
import app.model.LineInterval
import app.model.Palette
import app.model.ReaderTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class GuestThemeHandler : ReaderSettingsStore {

    private val defaultTheme = lazy { ThemeColors.defaultTheme.copy() }

    private val themeState = MutableStateFlow(defaultTheme.value)

    override fun observeSettings(): Flow<ReaderTheme> = themeState

    // Text scale never drops below 0.5.
    override suspend fun setLineSpacing(delta: Double) {
        // Subtracts delta from the font size scale factor; for example, 1.2 with a delta of 0.8
        // gives 0.4, which is stored as 0.5.
        updateTheme { theme ->
            val scale = theme.fontSizeScaleFactor - delta
            theme.copy(fontSizeScaleFactor = if (scale < 0.5) 0.5 else scale)
        }
    }

    override suspend fun setTheme(theme: Palette) {
        updateTheme { t -> t.copy(palette = theme) }
    }

    override suspend fun setFontFamily(font: Font) {
        updateTheme { t -> t.copy(font = font) }
    }

    // Text scale never rises above 2.0.
    override suspend fun setTextScale(delta: Double) {
        // Adds delta to the scale factor; for example, 1.8 plus 0.5 gives 2.3, which is stored as
        // 2.0.
        updateTheme { theme ->
            val scale = theme.fontSizeScaleFactor + delta
            theme.copy(fontSizeScaleFactor = if (scale > 2.0) 2.0 else scale)
        }
    }

    override suspend fun setAlignment(alignment: LineInterval) {
        updateTheme { t -> t.copy(lineInterval = alignment) }
    }

    private fun updateTheme(transform: (ReaderTheme) -> ReaderTheme) {
        themeState.value = transform(themeState.value)
    }
}
