/*
 * Supplies, when invoked, a message quoting the banner overlay value that could not be parsed.
 */
package app.mapping

import app.data.BannerOverlayEntity

class OverlayParseError(private val overlay: BannerOverlayEntity) : () -> Any? {
    override fun invoke(): Any {
        return "Unable to parse overlay media_available_from: ${overlay.overlayValue}"
    }
}
