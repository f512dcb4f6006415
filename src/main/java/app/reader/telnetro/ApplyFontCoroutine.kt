/*
 * Replaces the reader view's font set with a single face built from Base64 font data and keeps
 * every other option and style setting. The face's family and the default content family are both
 * the resource's label, so content is laid out in the new face. The palette selects the source
 * format. It assigns readerView.options directly and does not switch threads, so the callers in
 * this package run it on the main thread.
 */
package app.reader.telnetro

import app.palette.EncodableResource
import com.telnetro.readingsystem.base.PublicationStyleFontDefaults
import com.telnetro.readingsystem.base.PublicationStyleFontFace
import com.telnetro.readingsystem.base.PublicationStyleFontSet
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.FontFormat

internal suspend fun applyFont(
    readerView: ReaderView,
    custom: EncodableResource,
    fontData: String
) {
    val options = readerView.options
    val style = readerView.options.publicationStyleOptions

    readerView.options = options.copy(
        publicationStyleOptions = style.copy(
            fontSet = PublicationStyleFontSet(
                defaults = PublicationStyleFontDefaults(
                    content = custom.label
                ),
                fontFaces = listOf(
                    PublicationStyleFontFace(
                        fontFamily = custom.label,
                        sourceFormat = when (custom.palette) {
                            EncodableResource.FontPalette.TRUETYPE -> FontFormat.FONT_TTF
                            EncodableResource.FontPalette.OPENTYPE -> FontFormat.FONT_OTF
                            EncodableResource.FontPalette.WOFF -> FontFormat.FONT_WOFF
                            EncodableResource.FontPalette.WOFF2 -> FontFormat.FONT_WOFF2
                        },
                        sourceData = fontData
                    )
                )
            )
        )
    )
}
