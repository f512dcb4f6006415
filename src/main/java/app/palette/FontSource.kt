package app.palette

import android.content.Context

/**
 * A reader font held as an asset at assetPath. Its label is the file name without extension and
 * its format follows the extension (.otf, .woff, .woff2; TrueType otherwise).
 */
class FontSource(val context: Context, val assetPath: String) : EncodableResource {
    override fun encode(): ByteArray = context.assets.open(assetPath).use { it.readBytes() }

    override fun getLabel(): String = assetPath.substringAfterLast('/').substringBeforeLast('.')

    /** An asset has no other copy to fall back on. */
    override fun copy(): EncodableResource? = null

    override fun getDetails(): ResourceDetails = ResourceDetails(
        when (assetPath.substringAfterLast('.').lowercase()) {
            "otf" -> EncodableResource.FontPalette.OPENTYPE
            "woff" -> EncodableResource.FontPalette.WOFF
            "woff2" -> EncodableResource.FontPalette.WOFF2
            else -> EncodableResource.FontPalette.TRUETYPE
        }
    )

    /** Equal when they name the same asset, so a theme's font is reloaded only when it changes. */
    override fun equals(other: Any?): Boolean = other is FontSource && other.assetPath == assetPath

    override fun hashCode(): Int = assetPath.hashCode()
}
