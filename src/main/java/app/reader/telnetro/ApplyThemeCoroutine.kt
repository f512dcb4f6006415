/*
 * Applies a theme to the renderer's view. The font is reloaded on the IO dispatcher only when it
 * differs from the last applied theme's font, and the highlight is then applied on the main
 * thread.
 */
package app.reader.telnetro

import app.instance.ReaderUtils
import app.palette.PaletteTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.applyTheme(
    renderer: PublicationRenderer,
    theme: PaletteTheme
) {
    val readerView = renderer.engine.readerView

    readerView.applyTheme(theme)

    if (theme.font != renderer.highlight?.font) {
        ReaderUtils.logVerbose(this) { "Applying font" }
        val fontReaderView = renderer.engine.readerView
        withContext(Dispatchers.IO) {
            applyCustomFont(fontReaderView, theme.font)
        }
    }

    withContext(Dispatchers.Main) {
        renderer.applyHighlight(theme)
    }

    // Stored last, so it becomes the baseline for the next font comparison.
    renderer.highlight = theme
}
