/*
 * Reads a custom font's bytes, Base64-encodes them with no line breaks and passes them to
 * applyFont on the main thread. A null font switches to the system font instead. If encoding
 * throws, a copy of the resource is encoded. The system font is used when that copy is null or its
 * encoding also throws.
 */
package app.reader.telnetro

import android.util.Base64
import app.instance.ReaderUtils
import app.palette.EncodableResource
import com.telnetro.readingsystem.base.ReaderView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.applyCustomFont(
    readerView: ReaderView,
    font: EncodableResource?
) {
    // A null font clears any custom font set rather than keeping the one shown before.
    if (font == null) {
        ReaderUtils.logInfo(this) { "Custom font is null" }
        readerView.applyDefaultFont()
        return
    }

    kotlin.runCatching {
        font.encode()
    }.onSuccess { fontData ->
        ReaderUtils.logInfo(this) { "Applying custom font $font" }
        val base64 = Base64.encodeToString(fontData, Base64.NO_WRAP)
        withContext(Dispatchers.Main) {
            applyFont(readerView, font, base64)
        }
    }.onFailure { error ->
        ReaderUtils.logWarn(this) { "Applying custom font $font failed, trying to read fallback" }

        // The copy's data is still applied under the original resource's label and palette,
        // because applyFont is given font.
        kotlin.runCatching {
            font.copy()?.encode()
        }.onSuccess { fallbackFontData ->
            if (fallbackFontData == null) {
                readerView.applyDefaultFont()
            } else {
                val base64 = Base64.encodeToString(fallbackFontData, Base64.NO_WRAP)
                withContext(Dispatchers.Main) {
                    applyFont(readerView, font, base64)
                }
            }
        }.onFailure { fallbackError ->
            ReaderUtils.logError(this, fallbackError) { "Applying fallback font failed, applying system font" }
            readerView.applyDefaultFont()
        }
    }
}
