/*
 * Resets the reader to the system font by setting a null font set and keeping every other option.
 * It switches to the main thread itself.
 */
package app.reader.telnetro

import app.instance.ReaderUtils
import com.telnetro.readingsystem.base.ReaderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ReaderView.applyDefaultFont() {
    val readerView = this
    withContext(Dispatchers.Main) {
        ReaderUtils.logInfo(this) { "Applying system font" }
        readerView.options = readerView.options.copy(
            publicationStyleOptions = readerView.options.publicationStyleOptions.copy(
                fontSet = null
            )
        )
    }
}
